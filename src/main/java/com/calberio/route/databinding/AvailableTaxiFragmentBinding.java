/*
 * Gives typed access to the views of the available_taxi_fragment layout, whose ConstraintLayout
 * root holds a RecyclerView, text views, a divider and a ConstraintLayout Group. Both inflate
 * overloads lead to bind, which resolves all five children before the private constructor runs, so
 * no instance is ever only partly filled. The class only holds references; showing or hiding views
 * is up to its callers.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.route.R;

public final class AvailableTaxiFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerTop;

  /**
   * A Group is itself a View in the hierarchy, so bind looks it up and null-checks it like any
   * other child.
   */
  @NonNull
  public final Group groupResults;

  @NonNull
  public final TextView noTaxi;

  @NonNull
  public final TextView taxiTripTitle;

  @NonNull
  public final RecyclerView taxiTripsList;

  private AvailableTaxiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerTop, @NonNull Group groupResults, @NonNull TextView noTaxi,
      @NonNull TextView taxiTripTitle, @NonNull RecyclerView taxiTripsList) {
    this.rootView = rootView;
    this.dividerTop = dividerTop;
    this.groupResults = groupResults;
    this.noTaxi = noTaxi;
    this.taxiTripTitle = taxiTripTitle;
    this.taxiTripsList = taxiTripsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableTaxiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableTaxiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only provides layout params, and the call returns the
    // layout root, which bind needs.
    View root = inflater.inflate(R.layout.available_taxi_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableTaxiFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookups follow this order, so if no_taxi and taxiTripsList are both missing, the message
      // names no_taxi.
      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.group_results;
      Group groupResults = ViewBindings.findChildViewById(rootView, id);
      if (groupResults == null) {
        break missingId;
      }

      id = R.id.no_taxi;
      TextView noTaxi = ViewBindings.findChildViewById(rootView, id);
      if (noTaxi == null) {
        break missingId;
      }

      id = R.id.taxiTripTitle;
      TextView taxiTripTitle = ViewBindings.findChildViewById(rootView, id);
      if (taxiTripTitle == null) {
        break missingId;
      }

      id = R.id.taxiTripsList;
      RecyclerView taxiTripsList = ViewBindings.findChildViewById(rootView, id);
      if (taxiTripsList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root class makes this cast throw
      // ClassCastException.
      return new AvailableTaxiFragmentBinding((ConstraintLayout) rootView, dividerTop, groupResults,
          noTaxi, taxiTripTitle, taxiTripsList);
    }
    // The id left from the failed lookup is turned into its full resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
