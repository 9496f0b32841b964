/*
 * Binds the result_item_ridesharing_ad_dynamic layout, which has six views under a
 * ConstraintLayout root. Besides icon, mode and title it exposes a driverOnRoadText text view, a
 * second image view named realtime and a Guideline. Inflate creates the views from the layout, and
 * bind resolves all six children in field order, stopping at the first one it cannot find. The
 * fields are final and set once in the private constructor, so a binding always refers to the
 * views of the single tree it was built from.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.route.R;

public final class ResultItemRidesharingAdDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView driverOnRoadText;

  /**
   * A Guideline draws nothing; it only serves as an anchor for constraints, so views constrained
   * to it move when its position changes.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView mode;

  @NonNull
  public final AppCompatImageView realtime;

  @NonNull
  public final TextView title;

  private ResultItemRidesharingAdDynamicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView driverOnRoadText, @NonNull Guideline guideline,
      @NonNull AppCompatImageView icon, @NonNull TextView mode,
      @NonNull AppCompatImageView realtime, @NonNull TextView title) {
    this.rootView = rootView;
    this.driverOnRoadText = driverOnRoadText;
    this.guideline = guideline;
    this.icon = icon;
    this.mode = mode;
    this.realtime = realtime;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemRidesharingAdDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemRidesharingAdDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root afterwards means root is always the row itself. Had
    // the inflater attached it, the inflater would have returned the parent instead.
    View root = inflater.inflate(R.layout.result_item_ridesharing_ad_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemRidesharingAdDynamicBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.driver_on_road_text;
      TextView driverOnRoadText = ViewBindings.findChildViewById(rootView, id);
      if (driverOnRoadText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.realtime;
      AppCompatImageView realtime = ViewBindings.findChildViewById(rootView, id);
      if (realtime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reaching this point means all six lookups found a view, so every @NonNull field receives a
      // real view.
      return new ResultItemRidesharingAdDynamicBinding((ConstraintLayout) rootView,
          driverOnRoadText, guideline, icon, mode, realtime, title);
    }
    // Example: if driver_on_road_text, guideline and icon are present but mode is missing, id
    // still holds R.id.mode. The message then names that resource and no later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
