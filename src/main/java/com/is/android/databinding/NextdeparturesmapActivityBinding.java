/*
 * Binds a screen layout with a LinearLayout root holding a Toolbar with title text, a FrameLayout
 * under the map ID, a SwipeRefreshLayout with a ListView, a ProgressBar, a placeholder
 * RelativeLayout with text and a Button, a message LinearLayout and a last_updated TextView.
 * inflate inflates the layout and hands the root to bind, which finds twelve required children by
 * ID and passes them to the private constructor. After that the binding only hands out fixed
 * references; it sets no text, visibility or listener itself.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class NextdeparturesmapActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named exactly like its ID, R.id.ToolbarTitle, capital letter included.
   */
  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final TextView lastUpdated;

  /**
   * Typed as a RelativeLayout, while the list_container ID in the fragment binding is a
   * FrameLayout; each binding casts to the class its own layout declares.
   */
  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final FrameLayout map;

  @NonNull
  public final LinearLayout messagesContainer;

  @NonNull
  public final Button placeholderButton;

  @NonNull
  public final RelativeLayout placeholderContainer;

  @NonNull
  public final TextView placeholderText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A ListView rather than a RecyclerView, so it is filled through a ListAdapter.
   */
  @NonNull
  public final ListView resultsList;

  /**
   * Bound as a plain view; nothing here makes it an activity's action bar.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after all twelve
   * lookups succeed.
   */
  private NextdeparturesmapActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ToolbarTitle, @NonNull TextView lastUpdated,
      @NonNull RelativeLayout listContainer, @NonNull ProgressBar loadingSpinner,
      @NonNull FrameLayout map, @NonNull LinearLayout messagesContainer,
      @NonNull Button placeholderButton, @NonNull RelativeLayout placeholderContainer,
      @NonNull TextView placeholderText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ListView resultsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.lastUpdated = lastUpdated;
    this.listContainer = listContainer;
    this.loadingSpinner = loadingSpinner;
    this.map = map;
    this.messagesContainer = messagesContainer;
    this.placeholderButton = placeholderButton;
    this.placeholderContainer = placeholderContainer;
    this.placeholderText = placeholderText;
    this.refreshLayout = refreshLayout;
    this.resultsList = resultsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextdeparturesmapActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, without parent-derived layout params, so the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextdeparturesmapActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to addView below; passing true for attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.nextdeparturesmap_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextdeparturesmapActivityBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // The lookups run in ASCII order of field name, and ToolbarTitle comes first because capital
      // letters sort before lowercase ones.
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.list_container;
      RelativeLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.messages_container;
      LinearLayout messagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (messagesContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_button;
      Button placeholderButton = ViewBindings.findChildViewById(rootView, id);
      if (placeholderButton == null) {
        break missingId;
      }

      id = R.id.placeholder_container;
      RelativeLayout placeholderContainer = ViewBindings.findChildViewById(rootView, id);
      if (placeholderContainer == null) {
        break missingId;
      }

      id = R.id.placeholder_text;
      TextView placeholderText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.results_list;
      // A view under this ID that is not a ListView throws ClassCastException at this assignment
      // rather than counting as missing.
      ListView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twelve children are found, so a wrong root
      // class is reported only when no child is missing.
      return new NextdeparturesmapActivityBinding((LinearLayout) rootView, ToolbarTitle,
          lastUpdated, listContainer, loadingSpinner, map, messagesContainer, placeholderButton,
          placeholderContainer, placeholderText, refreshLayout, resultsList, toolbar);
    }
    // For example, if placeholder_button is absent but every view before it in lookup order is
    // present, id is R.id.placeholder_button here and the message ends with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
