/*
 * Binds route_time_sticky_actions: a ConstraintLayout holding two buttons, arriveEarlierButton and
 * goLaterButton, a horizontal Guideline and a divider typed as a plain View. Inflate creates the
 * tree, and bind resolves these four children by id in that order, throwing if any is absent. The
 * binding attaches no listeners; callers wire up the buttons through the exposed fields.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.route.R;

public final class RouteTimeStickyActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button arriveEarlierButton;

  @NonNull
  public final Button goLaterButton;

  /**
   * A Guideline takes part only in constraint positioning and draws nothing.
   */
  @NonNull
  public final Guideline timeCenterHorizontalGuideline;

  /**
   * Typed as View, so only generic View operations such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View updateJourneyTimeDivider;

  private RouteTimeStickyActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button arriveEarlierButton, @NonNull Button goLaterButton,
      @NonNull Guideline timeCenterHorizontalGuideline, @NonNull View updateJourneyTimeDivider) {
    this.rootView = rootView;
    this.arriveEarlierButton = arriveEarlierButton;
    this.goLaterButton = goLaterButton;
    this.timeCenterHorizontalGuideline = timeCenterHorizontalGuideline;
    this.updateJourneyTimeDivider = updateJourneyTimeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteTimeStickyActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteTimeStickyActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When LayoutInflater attaches a view it returns the parent rather than the inflated root.
    // Attaching by hand keeps root as the row itself, which bind needs.
    View root = inflater.inflate(R.layout.route_time_sticky_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteTimeStickyActionsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.arriveEarlierButton;
      Button arriveEarlierButton = ViewBindings.findChildViewById(rootView, id);
      if (arriveEarlierButton == null) {
        break missingId;
      }

      id = R.id.goLaterButton;
      Button goLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (goLaterButton == null) {
        break missingId;
      }

      id = R.id.timeCenterHorizontalGuideline;
      Guideline timeCenterHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (timeCenterHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.updateJourneyTimeDivider;
      View updateJourneyTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (updateJourneyTimeDivider == null) {
        break missingId;
      }

      return new RouteTimeStickyActionsBinding((ConstraintLayout) rootView, arriveEarlierButton,
          goLaterButton, timeCenterHorizontalGuideline, updateJourneyTimeDivider);
    }
    // Example: if both buttons are found but the guideline is missing, id is
    // R.id.timeCenterHorizontalGuideline, the divider is never searched for, and the thrown
    // message carries the guideline's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
