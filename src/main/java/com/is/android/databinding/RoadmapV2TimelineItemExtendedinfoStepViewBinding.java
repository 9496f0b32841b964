/*
 * Holds references to the views of the extended-info timeline step, so callers can set texts,
 * groups and the thermometer without repeated lookups. Either inflate overload creates the layout
 * and passes its root to bind. bind finds eighteen required children by id in field order and
 * passes them, with the root, to the private constructor. The root is stored twice, as rootView
 * and as layoutTimelineStepRoot. Fields are final and set once, and any absent child makes bind
 * throw, so a returned binding never holds a null view.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;
import com.is.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops;
import com.is.android.views.roadmapv2.timeline.view.steps.extendedinfo.ExtendedInfoThermometer;

public final class RoadmapV2TimelineItemExtendedinfoStepViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies that visibility
   * to each view the Group references.
   */
  @NonNull
  public final Group discouragedRoutesInfoGroup;

  @NonNull
  public final TextView discouragedRoutesInfoPercent;

  @NonNull
  public final TextView discouragedRoutesInfoText;

  @NonNull
  public final ConstraintLayout extendedInfo;

  @NonNull
  public final TextView extendedInfoPercent;

  @NonNull
  public final TextView extendedInfoText;

  @NonNull
  public final ExtendedInfoThermometer extendedInfoThermo;

  @NonNull
  public final LinearLayout layoutTimelineStepInnerLayout;

  @NonNull
  public final FrameLayout layoutTimelineStepItem;

  /**
   * The root itself, not a child; bind assigns it by cast.
   */
  @NonNull
  public final RelativeLayout layoutTimelineStepRoot;

  /**
   * A second Group with the same behaviour; nothing in this class ties its visibility to the other
   * Group.
   */
  @NonNull
  public final Group normalInfoGroup;

  @NonNull
  public final TextView normalRoutesInfoPercent;

  @NonNull
  public final TextView normalRoutesInfoText;

  @NonNull
  public final TextView stepDuration;

  @NonNull
  public final TextView stepHeaderTitle;

  /**
   * The generic lookup result is cast to this custom view type at assignment, so a view of another
   * class under this id fails with ClassCastException.
   */
  @NonNull
  public final TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout;

  @NonNull
  public final ImageView stepOverflow;

  @NonNull
  public final TextView stepSubtitle;

  @NonNull
  public final LinearLayout timelineStepStopsAndDurationLayout;

  /**
   * Arguments follow the field order and bind passes them by position, so adding a view means
   * keeping the fields, this parameter list and the bind call aligned.
   */
  private RoadmapV2TimelineItemExtendedinfoStepViewBinding(@NonNull RelativeLayout rootView,
      @NonNull Group discouragedRoutesInfoGroup,
      @NonNull TextView discouragedRoutesInfoPercent, @NonNull TextView discouragedRoutesInfoText,
      @NonNull ConstraintLayout extendedInfo, @NonNull TextView extendedInfoPercent,
      @NonNull TextView extendedInfoText, @NonNull ExtendedInfoThermometer extendedInfoThermo,
      @NonNull LinearLayout layoutTimelineStepInnerLayout,
      @NonNull FrameLayout layoutTimelineStepItem,
      @NonNull RelativeLayout layoutTimelineStepRoot, @NonNull Group normalInfoGroup,
      @NonNull TextView normalRoutesInfoPercent, @NonNull TextView normalRoutesInfoText,
      @NonNull TextView stepDuration, @NonNull TextView stepHeaderTitle,
      @NonNull TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout,
      @NonNull ImageView stepOverflow, @NonNull TextView stepSubtitle,
      @NonNull LinearLayout timelineStepStopsAndDurationLayout) {
    this.rootView = rootView;
    this.discouragedRoutesInfoGroup = discouragedRoutesInfoGroup;
    this.discouragedRoutesInfoPercent = discouragedRoutesInfoPercent;
    this.discouragedRoutesInfoText = discouragedRoutesInfoText;
    this.extendedInfo = extendedInfo;
    this.extendedInfoPercent = extendedInfoPercent;
    this.extendedInfoText = extendedInfoText;
    this.extendedInfoThermo = extendedInfoThermo;
    this.layoutTimelineStepInnerLayout = layoutTimelineStepInnerLayout;
    this.layoutTimelineStepItem = layoutTimelineStepItem;
    this.layoutTimelineStepRoot = layoutTimelineStepRoot;
    this.normalInfoGroup = normalInfoGroup;
    this.normalRoutesInfoPercent = normalRoutesInfoPercent;
    this.normalRoutesInfoText = normalRoutesInfoText;
    this.stepDuration = stepDuration;
    this.stepHeaderTitle = stepHeaderTitle;
    this.stepIntermediateStepsLayout = stepIntermediateStepsLayout;
    this.stepOverflow = stepOverflow;
    this.stepSubtitle = stepSubtitle;
    this.timelineStepStopsAndDurationLayout = timelineStepStopsAndDurationLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemExtendedinfoStepViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemExtendedinfoStepViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with attach true LayoutInflater returns the
    // parent rather than the new root, and bind needs the root. Passing parent still gives the
    // root its layout params.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_extendedinfo_step_view, parent, false);
    // Attachment happens here instead; a true flag needs a non-null parent, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemExtendedinfoStepViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Each id is set before its lookup, so the break leaves the failing id in place. Lookups stop
    // at the first absent view. If extendedInfo is missing, the three discouragedRoutesInfo checks
    // before it have passed, the fourteen lookups after it never run, and the message names
    // <package>:id/extendedInfo.
    missingId: {
      id = R.id.discouragedRoutesInfoGroup;
      Group discouragedRoutesInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (discouragedRoutesInfoGroup == null) {
        break missingId;
      }

      id = R.id.discouragedRoutesInfoPercent;
      TextView discouragedRoutesInfoPercent = ViewBindings.findChildViewById(rootView, id);
      if (discouragedRoutesInfoPercent == null) {
        break missingId;
      }

      id = R.id.discouragedRoutesInfoText;
      TextView discouragedRoutesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (discouragedRoutesInfoText == null) {
        break missingId;
      }

      id = R.id.extendedInfo;
      ConstraintLayout extendedInfo = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfo == null) {
        break missingId;
      }

      id = R.id.extendedInfoPercent;
      TextView extendedInfoPercent = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoPercent == null) {
        break missingId;
      }

      id = R.id.extendedInfoText;
      TextView extendedInfoText = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoText == null) {
        break missingId;
      }

      id = R.id.extendedInfoThermo;
      ExtendedInfoThermometer extendedInfoThermo = ViewBindings.findChildViewById(rootView, id);
      if (extendedInfoThermo == null) {
        break missingId;
      }

      id = R.id.layout_timeline_step_inner_layout;
      LinearLayout layoutTimelineStepInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepInnerLayout == null) {
        break missingId;
      }

      id = R.id.layout_timeline_step_item;
      FrameLayout layoutTimelineStepItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepItem == null) {
        break missingId;
      }

      // Taken from the root by a cast, in its field-order slot between lookups; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout layoutTimelineStepRoot = (RelativeLayout) rootView;

      id = R.id.normalInfoGroup;
      Group normalInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (normalInfoGroup == null) {
        break missingId;
      }

      id = R.id.normalRoutesInfoPercent;
      TextView normalRoutesInfoPercent = ViewBindings.findChildViewById(rootView, id);
      if (normalRoutesInfoPercent == null) {
        break missingId;
      }

      id = R.id.normalRoutesInfoText;
      TextView normalRoutesInfoText = ViewBindings.findChildViewById(rootView, id);
      if (normalRoutesInfoText == null) {
        break missingId;
      }

      // These ids also appear in the car item binding; each binding searches only under its own
      // root, so the shared names do not clash.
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

      id = R.id.step_intermediate_steps_layout;
      TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepIntermediateStepsLayout == null) {
        break missingId;
      }

      id = R.id.step_overflow;
      ImageView stepOverflow = ViewBindings.findChildViewById(rootView, id);
      if (stepOverflow == null) {
        break missingId;
      }

      id = R.id.step_subtitle;
      TextView stepSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (stepSubtitle == null) {
        break missingId;
      }

      id = R.id.timelineStepStopsAndDurationLayout;
      LinearLayout timelineStepStopsAndDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineStepStopsAndDurationLayout == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups found a view; the arguments are in constructor
      // order.
      return new RoadmapV2TimelineItemExtendedinfoStepViewBinding((RelativeLayout) rootView,
          discouragedRoutesInfoGroup, discouragedRoutesInfoPercent, discouragedRoutesInfoText,
          extendedInfo, extendedInfoPercent, extendedInfoText, extendedInfoThermo,
          layoutTimelineStepInnerLayout, layoutTimelineStepItem, layoutTimelineStepRoot,
          normalInfoGroup, normalRoutesInfoPercent, normalRoutesInfoText, stepDuration,
          stepHeaderTitle, stepIntermediateStepsLayout, stepOverflow, stepSubtitle,
          timelineStepStopsAndDurationLayout);
    }
    // getResourceName converts the numeric id into package:type/entry form for the message; an id
    // with no name throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
