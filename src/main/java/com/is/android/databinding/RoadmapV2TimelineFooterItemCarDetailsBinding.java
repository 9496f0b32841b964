/*
 * Binds the roadmap_v2_timeline_footer_item_car_details layout, whose ConstraintLayout root holds
 * six TextViews. inflate builds the tree, optionally adds it to a parent, and hands the root to
 * bind. bind resolves each child id in turn. It either returns an instance with all six fields set
 * or throws naming the first id it could not find.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class RoadmapV2TimelineFooterItemCarDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final TextView carPriceDescription;

  @NonNull
  public final TextView carPriceDetailsInfo;

  @NonNull
  public final TextView carPriceDetailsTitle;

  @NonNull
  public final TextView carPriceInfo;

  @NonNull
  public final TextView carPriceTitle;

  private RoadmapV2TimelineFooterItemCarDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carPrice, @NonNull TextView carPriceDescription,
      @NonNull TextView carPriceDetailsInfo, @NonNull TextView carPriceDetailsTitle,
      @NonNull TextView carPriceInfo, @NonNull TextView carPriceTitle) {
    this.rootView = rootView;
    this.carPrice = carPrice;
    this.carPriceDescription = carPriceDescription;
    this.carPriceDetailsInfo = carPriceDetailsInfo;
    this.carPriceDetailsTitle = carPriceDetailsTitle;
    this.carPriceInfo = carPriceInfo;
    this.carPriceTitle = carPriceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemCarDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent: the result is unattached, and its root has no
    // container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemCarDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than parent.
    // Attaching, when requested, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_footer_item_car_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemCarDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to the shared error path below, with id
    // naming the view that failed. Lookups follow the listed order, so with car_price_info and
    // car_price_title both missing, the message names car_price_info.
    missingId: {
      id = R.id.car_price;
      TextView carPrice = ViewBindings.findChildViewById(rootView, id);
      if (carPrice == null) {
        break missingId;
      }

      id = R.id.car_price_description;
      TextView carPriceDescription = ViewBindings.findChildViewById(rootView, id);
      if (carPriceDescription == null) {
        break missingId;
      }

      id = R.id.car_price_details_info;
      TextView carPriceDetailsInfo = ViewBindings.findChildViewById(rootView, id);
      if (carPriceDetailsInfo == null) {
        break missingId;
      }

      id = R.id.car_price_details_title;
      TextView carPriceDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (carPriceDetailsTitle == null) {
        break missingId;
      }

      id = R.id.car_price_info;
      TextView carPriceInfo = ViewBindings.findChildViewById(rootView, id);
      if (carPriceInfo == null) {
        break missingId;
      }

      id = R.id.car_price_title;
      TextView carPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (carPriceTitle == null) {
        break missingId;
      }

      // This cast ties bind to a ConstraintLayout root; any other root view throws
      // ClassCastException.
      return new RoadmapV2TimelineFooterItemCarDetailsBinding((ConstraintLayout) rootView,
          carPrice, carPriceDescription, carPriceDetailsInfo, carPriceDetailsTitle, carPriceInfo,
          carPriceTitle);
    }
    // Reached only after a break, so id always holds one of the ids looked up above, which
    // getResourceName can resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
