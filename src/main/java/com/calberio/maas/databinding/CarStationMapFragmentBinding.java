/*
 * Binds the car_station_map_fragment layout, whose root is a CoordinatorLayout holding a map
 * FragmentContainerView, a RecyclerView and three MaterialCardViews. Inflation creates the tree
 * detached, optionally attaches it, then calls bind. bind fetches the views in field order,
 * casting the root itself partway through for the coordinatorLayout field, and throws
 * NullPointerException with the resource name of the first absent child. The returned binding
 * therefore has every field non-null, and rootView and coordinatorLayout are the same object.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calberio.maas.R;

public final class CarStationMapFragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView bottomSheet;

  /**
   * Not a child: bind fills it with the root view itself, so it equals getRoot().
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MaterialCardView errorCardView;

  @NonNull
  public final MaterialCardView homeIndicator;

  /**
   * Only the container view is bound; any fragment placed in it is not reachable through this
   * binding.
   */
  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final RecyclerView recyclerView;

  private CarStationMapFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView bottomSheet, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MaterialCardView errorCardView, @NonNull MaterialCardView homeIndicator,
      @NonNull FragmentContainerView map, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.errorCardView = errorCardView;
    this.homeIndicator = homeIndicator;
    this.map = map;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarStationMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarStationMapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; addView below does the attaching.
    View root = inflater.inflate(R.layout.car_station_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarStationMapFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      MaterialCardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a non-CoordinatorLayout root throws
      // ClassCastException only after bottom_sheet has been found; if bottom_sheet is missing, the
      // missing-view error is thrown first.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.errorCardView;
      MaterialCardView errorCardView = ViewBindings.findChildViewById(rootView, id);
      if (errorCardView == null) {
        break missingId;
      }

      id = R.id.homeIndicator;
      MaterialCardView homeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeIndicator == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CarStationMapFragmentBinding((CoordinatorLayout) rootView, bottomSheet,
          coordinatorLayout, errorCardView, homeIndicator, map, recyclerView);
    }
    // getResourceName gives the full package:type/entry name for id, which becomes the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
