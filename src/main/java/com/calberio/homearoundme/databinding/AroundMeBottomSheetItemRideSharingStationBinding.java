/*
 * Binds a ride-sharing station card layout whose root is a MaterialCardView, exposing its title,
 * description, distance, icon, line list, divider and two barriers as typed fields. Callers either
 * inflate the layout through an inflate overload or pass an already inflated view to bind. Both
 * paths end in bind, which resolves every child by id before the private constructor stores them.
 * If any of the eight child ids is not found, bind throws instead of returning a partly filled
 * binding.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calberio.homearoundme.R;

public final class AroundMeBottomSheetItemRideSharingStationBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the root to MaterialCardView and passes it for both,
   * because the card is itself the layout root.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView distance;

  @NonNull
  public final Barrier distanceBarrier;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier dividerBarrier;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView linesRecycler;

  @NonNull
  public final TextView title;

  private AroundMeBottomSheetItemRideSharingStationBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView description,
      @NonNull TextView distance, @NonNull Barrier distanceBarrier, @NonNull View divider,
      @NonNull Barrier dividerBarrier, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView linesRecycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.description = description;
    this.distance = distance;
    this.distanceBarrier = distanceBarrier;
    this.divider = divider;
    this.dividerBarrier = dividerBarrier;
    this.icon = icon;
    this.linesRecycler = linesRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AroundMeBottomSheetItemRideSharingStationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is not attached anywhere and its layout params
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AroundMeBottomSheetItemRideSharingStationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so parent only supplies
    // layout params here and the explicit addView does the attaching. parent must therefore be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.around_me_bottom_sheet_item_ride_sharing_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AroundMeBottomSheetItemRideSharingStationBinding bind(@NonNull View rootView) {
    // A root that is not a MaterialCardView throws ClassCastException here, before any child
    // lookup.
    MaterialCardView cardView = (MaterialCardView) rootView;

    // Each step stores the id it is about to look up before the lookup. When a lookup returns null
    // and breaks out of the labeled block, id still names the missing view. Because the order is
    // fixed, only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_barrier;
      Barrier distanceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (distanceBarrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_barrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linesRecycler;
      RecyclerView linesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linesRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AroundMeBottomSheetItemRideSharingStationBinding((MaterialCardView) rootView,
          cardView, description, distance, distanceBarrier, divider, dividerBarrier, icon,
          linesRecycler, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so a missing title reports the title's resource name rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
