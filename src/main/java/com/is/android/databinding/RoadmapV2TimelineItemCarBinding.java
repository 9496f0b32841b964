/*
 * Holds typed references to the views of the car timeline item layout, so callers reach them
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind looks up each required child by id in a fixed order and hands them all to the private
 * constructor. The fields are final and set once, and the root serves both as the getRoot result
 * and as layoutTimelineStepRoot. If any required child is absent, bind throws instead of returning
 * a partial binding.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;
import com.is.android.views.roadmapv2.timeline.view.steps.extendedinfo.ExtendedInfoThermometer;

public final class RoadmapV2TimelineItemCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Barrier actionsBarrier;

  @NonNull
  public final MaterialButton buttonSecondaryAction;

  @NonNull
  public final ExtendedInfoThermometer extendedInfoThermo;

  /**
   * Same object as rootView, exposed under its layout name rather than being a separate child.
   */
  @NonNull
  public final RelativeLayout layoutTimelineStepRoot;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar primaryProgress;

  @NonNull
  public final TextView stepDuration;

  @NonNull
  public final TextView stepHeaderTitle;

  @NonNull
  public final TextView stepIntermediateStepsLabelText;

  @NonNull
  public final ImageView stepOverflow;

  @NonNull
  public final LinearLayout timelineStepStopsAndDurationLayout;

  @NonNull
  public final TextView trafficSlowdown;

  /**
   * Private, so instances come only from bind, which has already checked every argument for
   * presence.
   */
  private RoadmapV2TimelineItemCarBinding(@NonNull RelativeLayout rootView,
      @NonNull Barrier actionsBarrier, @NonNull MaterialButton buttonSecondaryAction,
      @NonNull ExtendedInfoThermometer extendedInfoThermo,
      @NonNull RelativeLayout layoutTimelineStepRoot, @NonNull MaterialButton primaryButton,
      @NonNull ProgressBar primaryProgress, @NonNull TextView stepDuration,
      @NonNull TextView stepHeaderTitle, @NonNull TextView stepIntermediateStepsLabelText,
      @NonNull ImageView stepOverflow, @NonNull LinearLayout timelineStepStopsAndDurationLayout,
      @NonNull TextView trafficSlowdown) {
    this.rootView = rootView;
    this.actionsBarrier = actionsBarrier;
    this.buttonSecondaryAction = buttonSecondaryAction;
    this.extendedInfoThermo = extendedInfoThermo;
    this.layoutTimelineStepRoot = layoutTimelineStepRoot;
    this.primaryButton = primaryButton;
    this.primaryProgress = primaryProgress;
    this.stepDuration = stepDuration;
    this.stepHeaderTitle = stepHeaderTitle;
    this.stepIntermediateStepsLabelText = stepIntermediateStepsLabelText;
    this.stepOverflow = stepOverflow;
    this.timelineStepStopsAndDurationLayout = timelineStepStopsAndDurationLayout;
    this.trafficSlowdown = trafficSlowdown;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemCarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attach true LayoutInflater returns the
    // parent instead of the new root, and bind needs the root. Passing parent still lets the root
    // take its layout params from that container.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_car, parent, false);
    // Attachment is done here instead; a true flag needs a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemCarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each step sets id before its lookup, so on break the id still names the view that was not
    // found. Lookups run in field order and stop at the first absence: if step_duration is
    // missing, the later views are never searched and the message reads Missing required view with
    // ID: <package>:id/step_duration.
    missingId: {
      id = R.id.actions_barrier;
      Barrier actionsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (actionsBarrier == null) {
        break missingId;
      }

      id = R.id.button_secondary_action;
      MaterialButton buttonSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondaryAction == null) {
        break missingId;
      }

      id = R.id.extendedInfoThermo;
      ExtendedInfoThermometer extendedInfoThermo = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoThermo == null) {
        break missingId;
      }

      // The root itself fills this field by a cast; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout layoutTimelineStepRoot = (RelativeLayout) rootView;

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.primary_progress;
      ProgressBar primaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgress == null) {
        break missingId;
      }

      id = R.id.step_duration;
      TextView stepDuration = ViewBindings.findChildViewById(rootView, id);
      if (stepDuration == null) {
        break missingId;
      }

      id = R.id.step_header_title;
      TextView stepHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHeaderTitle == null) {
        break missingId;
      }

      id = R.id.step_intermediate_steps_label_text;
      TextView stepIntermediateStepsLabelText = ViewBindings.findChildViewById(rootView, id);
      if (stepIntermediateStepsLabelText == null) {
        break missingId;
      }

      id = R.id.step_overflow;
      ImageView stepOverflow = ViewBindings.findChildViewById(rootView, id);
      if (stepOverflow == null) {
        break missingId;
      }

      id = R.id.timelineStepStopsAndDurationLayout;
      LinearLayout timelineStepStopsAndDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineStepStopsAndDurationLayout == null) {
        break missingId;
      }

      id = R.id.traffic_slowdown;
      TextView trafficSlowdown = ViewBindings.findChildViewById(rootView, id);
      if (trafficSlowdown == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so all constructor arguments are non-null.
      return new RoadmapV2TimelineItemCarBinding((RelativeLayout) rootView, actionsBarrier,
          buttonSecondaryAction, extendedInfoThermo, layoutTimelineStepRoot, primaryButton,
          primaryProgress, stepDuration, stepHeaderTitle, stepIntermediateStepsLabelText,
          stepOverflow, timelineStepStopsAndDurationLayout, trafficSlowdown);
    }
    // getResourceName turns the numeric id into package:type/entry form for the message; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
