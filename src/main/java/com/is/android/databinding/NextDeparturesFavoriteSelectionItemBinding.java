/*
 * Holds typed references to the children of one inflated layout: a TextView, an ImageView and a
 * LineIconViewV2 under a LinearLayout root. Either inflate overload inflates the layout and hands
 * its root to bind, which finds each required child by ID and builds the instance through the
 * private constructor. bind can also be called directly on a view inflated elsewhere, and each
 * binding stays tied to the one tree it was built from.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.ui.LineIconViewV2;
import com.is.android.R;

public final class NextDeparturesFavoriteSelectionItemBinding implements ViewBinding {
  /**
   * The same view that getRoot returns; bind casts the passed view to LinearLayout, so any other
   * root class fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final ImageView favoriteImage;

  @NonNull
  public final LineIconViewV2 lineIconView;

  private NextDeparturesFavoriteSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView destinationText, @NonNull ImageView favoriteImage,
      @NonNull LineIconViewV2 lineIconView) {
    this.rootView = rootView;
    this.destinationText = destinationText;
    this.favoriteImage = favoriteImage;
    this.lineIconView = lineIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextDeparturesFavoriteSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent to build layout params from, and the view comes back
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextDeparturesFavoriteSelectionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attaching is
    // always false here and done by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.next_departures_favorite_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextDeparturesFavoriteSelectionItemBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.destination_text;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.favorite_image;
      ImageView favoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImage == null) {
        break missingId;
      }

      id = R.id.line_icon_view;
      LineIconViewV2 lineIconView = ViewBindings.findChildViewById(rootView, id);
      if (lineIconView == null) {
        break missingId;
      }

      return new NextDeparturesFavoriteSelectionItemBinding((LinearLayout) rootView,
          destinationText, favoriteImage, lineIconView);
    }
    // id still holds the last ID assigned before the break; for example, if destination_text is
    // found but favorite_image is not, the message names favorite_image and line_icon_view is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
