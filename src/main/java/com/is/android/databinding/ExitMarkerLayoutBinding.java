/*
 * Wraps the exit marker layout, a ConstraintLayout root holding one ImageView, so callers reach
 * both views through fields. Both inflate overloads build the tree and hand it to bind, which can
 * also be called on a tree inflated elsewhere. The root itself serves as layoutStoreMarker, so
 * only the image has to be searched for.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class ExitMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutStoreMarker;

  @NonNull
  public final ImageView markerImage;

  private ExitMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutStoreMarker, @NonNull ImageView markerImage) {
    this.rootView = rootView;
    this.layoutStoreMarker = layoutStoreMarker;
    this.markerImage = markerImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params to the root, because attaching is done separately
    // below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.exit_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException instead of the missing-view error; only then are the descendants searched
   * for marker_image.
   */
  @NonNull
  public static ExitMarkerLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    ConstraintLayout layoutStoreMarker = (ConstraintLayout) rootView;

    int id;
    missingId: {
      ImageView markerImage = ViewBindings.findChildViewById(rootView, id = R.id.marker_image);
      if (markerImage == null) {
        break missingId;
      }

      return new ExitMarkerLayoutBinding((ConstraintLayout) rootView, layoutStoreMarker,
          markerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
