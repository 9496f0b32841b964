/*
 * Binds eight child views of the select_poi_activity layout to typed fields through the same
 * inflate-then-bind flow. Both inflate methods end in bind, which either returns a complete
 * binding or throws an exception that names the first ID it could not find. The binding keeps only
 * the root and these view references.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class SelectPoiActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView bigMarker;

  @NonNull
  public final Button buttonValid;

  @NonNull
  public final RelativeLayout map;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind, after all eight views were checked to be non-null.
   */
  private SelectPoiActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ToolbarTitle, @NonNull TextView addressText, @NonNull ImageView bigMarker,
      @NonNull Button buttonValid, @NonNull RelativeLayout map, @NonNull RelativeLayout mapContainer,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.addressText = addressText;
    this.bigMarker = bigMarker;
    this.buttonValid = buttonValid;
    this.map = map;
    this.mapContainer = mapContainer;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPoiActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and the caller
    // must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPoiActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that bind needs; parent only
    // supplies layout parameters. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.select_poi_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPoiActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID currently being looked up, so the code after this block can name the
    // missing one; each successful path ends in the return inside.
    missingId: {
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bigMarker;
      ImageView bigMarker = ViewBindings.findChildViewById(rootView, id);
      if (bigMarker == null) {
        break missingId;
      }

      id = R.id.buttonValid;
      Button buttonValid = ViewBindings.findChildViewById(rootView, id);
      if (buttonValid == null) {
        break missingId;
      }

      id = R.id.map;
      RelativeLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout root has
      // another type.
      return new SelectPoiActivityBinding((ConstraintLayout) rootView, ToolbarTitle, addressText,
          bigMarker, buttonValid, map, mapContainer, progressBar, toolbar);
    }
    // Reached only after a break, so id is the first missing ID in lookup order; for example, with
    // map missing, mapContainer, progressBar and toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
