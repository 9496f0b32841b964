/*
 * Holds typed references to the views of the search_activity layout, so callers reach them without
 * their own id lookups. Both inflate overloads end in bind, which looks up each required child by
 * id and passes all of them to the private constructor. The lookup stops at the first id with no
 * matching view and throws, so a returned binding always has every field set. The root
 * ConstraintLayout is held twice: as the private root returned by getRoot and as the public
 * rootView field.
 */
package com.calberio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calberio.design.compose.common.LoadableButtonView;
import com.calberio.search.R;

/**
 * Every public field is final and marked NonNull. That holds because bind refuses to build an
 * instance when any view is absent.
 */
public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayoutCompat errorLayout;

  @NonNull
  public final MaterialButton errorRetryButton;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final FloatingActionButton locateMe;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ImageView mapCenterPoint;

  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout scope;

  @NonNull
  public final View searchBackground;

  @NonNull
  public final MaterialCardView searchCardView;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LoadableButtonView validatePlace;

  /**
   * Private, so instances only come from bind, which has already checked that each view is
   * present. The arguments are stored as given, with no further checks.
   */
  private SearchActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView backButton,
      @NonNull ImageView clearButton, @NonNull ConstraintLayout constraintContainer,
      @NonNull ImageView errorImage, @NonNull LinearLayoutCompat errorLayout,
      @NonNull MaterialButton errorRetryButton, @NonNull TextView errorTextView,
      @NonNull ImageView icon, @NonNull FloatingActionButton locateMe,
      @NonNull FragmentContainerView map, @NonNull ImageView mapCenterPoint,
      @NonNull LinearProgressIndicator progress, @NonNull ConstraintLayout rootView,
      @NonNull FrameLayout scope, @NonNull View searchBackground,
      @NonNull MaterialCardView searchCardView, @NonNull ConstraintLayout searchContainer,
      @NonNull AppCompatEditText searchEditText, @NonNull RecyclerView searchRecyclerView,
      @NonNull TextView toolbarTitle, @NonNull LoadableButtonView validatePlace) {
    this.root = root;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.constraintContainer = constraintContainer;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.errorRetryButton = errorRetryButton;
    this.errorTextView = errorTextView;
    this.icon = icon;
    this.locateMe = locateMe;
    this.map = map;
    this.mapCenterPoint = mapCenterPoint;
    this.progress = progress;
    this.rootView = rootView;
    this.scope = scope;
    this.searchBackground = searchBackground;
    this.searchCardView = searchCardView;
    this.searchContainer = searchContainer;
    this.searchEditText = searchEditText;
    this.searchRecyclerView = searchRecyclerView;
    this.toolbarTitle = toolbarTitle;
    this.validatePlace = validatePlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that rootView holds, since bind passes the one root
    // view for both parameters.
    return root;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach. The root's layout attributes therefore have no container to
    // build layout params from, and the returned view is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. When attaching,
    // LayoutInflater returns the parent rather than the new view; inflating detached keeps root as
    // the layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    // If attachToParent is true and parent is null, this fails with a NullPointerException, so a
    // parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in "id".
    int id;
    // Views are checked in a fixed order, so when several are absent only the first in that order
    // is named in the exception. A successful pass returns from inside the block and never reaches
    // the throw below it.
    missingId: {
      id = R.id.backButton;
      // findChildViewById returns null when no view below rootView carries the id, which sends
      // control straight to the throw.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.constraint_container;
      ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
      if (constraintContainer == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayoutCompat errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorRetryButton;
      MaterialButton errorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorRetryButton == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.locateMe;
      FloatingActionButton locateMe = ViewBindings.findChildViewById(rootView, id);
      if (locateMe == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_center_point;
      ImageView mapCenterPoint = ViewBindings.findChildViewById(rootView, id);
      if (mapCenterPoint == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the inflated root is not a ConstraintLayout. It
      // runs only after the first twelve lookups, so a missing earlier view is reported instead of
      // the wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scope;
      FrameLayout scope = ViewBindings.findChildViewById(rootView, id);
      if (scope == null) {
        break missingId;
      }

      id = R.id.searchBackground;
      View searchBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchBackground == null) {
        break missingId;
      }

      id = R.id.searchCardView;
      MaterialCardView searchCardView = ViewBindings.findChildViewById(rootView, id);
      if (searchCardView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.validatePlace;
      LoadableButtonView validatePlace = ViewBindings.findChildViewById(rootView, id);
      if (validatePlace == null) {
        break missingId;
      }

      // The same root is cast again for the private root field, so root and rootView refer to one
      // object.
      return new SearchActivityBinding((ConstraintLayout) rootView, backButton, clearButton,
          constraintContainer, errorImage, errorLayout, errorRetryButton, errorTextView, icon,
          locateMe, map, mapCenterPoint, progress, rootLayout, scope, searchBackground,
          searchCardView, searchContainer, searchEditText, searchRecyclerView, toolbarTitle,
          validatePlace);
    }
    // getResourceName turns the stored int into the id's full package:type/entry name. For
    // example, if searchEditText is absent, the name ends in id/searchEditText, which points
    // straight at the view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a binding with absent views and do
    // not need null checks on its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
