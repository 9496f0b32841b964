/*
 * Binds the twenty-one required views of a public transport step card in the guiding timeline,
 * whose root is a GuidingStepCardScrollView. inflate creates the layout, optionally attaches it to
 * a parent, and passes the root to bind. bind looks each view up by id in a fixed order, wraps the
 * exit direction include in its own binding, and either returns one object holding every reference
 * or throws naming the first id it could not find. Every field is final, so the references stay
 * fixed for the life of the binding.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;
import com.is.android.views.guiding.steps.view.GuidingStepCardScrollView;
import com.is.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops;
import com.is.android.views.roadmapv2.timeline.view.steps.publictransport.TimelineDisruptionsLayout;

public final class GuidingRoadmapV2TimelineItemPtStepViewBinding implements ViewBinding {
  @NonNull
  private final GuidingStepCardScrollView rootView;

  /**
   * Holds the ViewStub itself; once the stub is inflated it removes itself from its parent, so
   * this reference then points at a detached stub rather than the inflated content.
   */
  @NonNull
  public final ViewStub attendanceLayout;

  @NonNull
  public final LinearLayout endStepHeaderLayout;

  @NonNull
  public final TextView endStepHeaderTitle;

  /**
   * Nested binding over the included exit direction layout, not a plain view; its own children are
   * reached through it.
   */
  @NonNull
  public final RoadmapV2TimelineItemStepExitDirectionLayoutBinding exitDirectionLayout;

  @NonNull
  public final FrameLayout layoutTimelineStepItem;

  @NonNull
  public final ConstraintLayout layoutTimelineStepRoot;

  @NonNull
  public final LinearLayout linearLayoutStep;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar primaryProgress;

  /**
   * Typed as the custom disruptions layout, so the view with this id in the layout must be that
   * class.
   */
  @NonNull
  public final TimelineDisruptionsLayout stepAlertTrafficLayout;

  @NonNull
  public final TextView stepDuration;

  @NonNull
  public final TextView stepHeaderTitle;

  /**
   * Likewise must be the custom intermediate stops layout for the cast in bind to succeed.
   */
  @NonNull
  public final TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout;

  @NonNull
  public final TextView stepMobilityFacilities;

  /**
   * Typed as ImageView here, so the view with id step_overflow in this layout must be an ImageView
   * or a subclass.
   */
  @NonNull
  public final ImageView stepOverflow;

  @NonNull
  public final TextView stepSubtitle;

  @NonNull
  public final ImageView stepTitleIcon;

  @NonNull
  public final LinearLayout timelineStepMissionCodeLayout;

  @NonNull
  public final TextView timelineStepNextDepartureLastRefresh;

  @NonNull
  public final LinearLayout timelineStepNextDepartureLayout;

  @NonNull
  public final LinearLayout timelineStepStopsAndDurationLayout;

  /**
   * Only reached from bind after every lookup succeeded, so no argument is null.
   */
  private GuidingRoadmapV2TimelineItemPtStepViewBinding(@NonNull GuidingStepCardScrollView rootView,
      @NonNull ViewStub attendanceLayout, @NonNull LinearLayout endStepHeaderLayout,
      @NonNull TextView endStepHeaderTitle,
      @NonNull RoadmapV2TimelineItemStepExitDirectionLayoutBinding exitDirectionLayout,
      @NonNull FrameLayout layoutTimelineStepItem,
      @NonNull ConstraintLayout layoutTimelineStepRoot,
      @NonNull LinearLayout linearLayoutStep, @NonNull MaterialButton primaryButton,
      @NonNull ProgressBar primaryProgress,
      @NonNull TimelineDisruptionsLayout stepAlertTrafficLayout, @NonNull TextView stepDuration,
      @NonNull TextView stepHeaderTitle,
      @NonNull TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout,
      @NonNull TextView stepMobilityFacilities, @NonNull ImageView stepOverflow,
      @NonNull TextView stepSubtitle, @NonNull ImageView stepTitleIcon,
      @NonNull LinearLayout timelineStepMissionCodeLayout,
      @NonNull TextView timelineStepNextDepartureLastRefresh,
      @NonNull LinearLayout timelineStepNextDepartureLayout,
      @NonNull LinearLayout timelineStepStopsAndDurationLayout) {
    this.rootView = rootView;
    this.attendanceLayout = attendanceLayout;
    this.endStepHeaderLayout = endStepHeaderLayout;
    this.endStepHeaderTitle = endStepHeaderTitle;
    this.exitDirectionLayout = exitDirectionLayout;
    this.layoutTimelineStepItem = layoutTimelineStepItem;
    this.layoutTimelineStepRoot = layoutTimelineStepRoot;
    this.linearLayoutStep = linearLayoutStep;
    this.primaryButton = primaryButton;
    this.primaryProgress = primaryProgress;
    this.stepAlertTrafficLayout = stepAlertTrafficLayout;
    this.stepDuration = stepDuration;
    this.stepHeaderTitle = stepHeaderTitle;
    this.stepIntermediateStepsLayout = stepIntermediateStepsLayout;
    this.stepMobilityFacilities = stepMobilityFacilities;
    this.stepOverflow = stepOverflow;
    this.stepSubtitle = stepSubtitle;
    this.stepTitleIcon = stepTitleIcon;
    this.timelineStepMissionCodeLayout = timelineStepMissionCodeLayout;
    this.timelineStepNextDepartureLastRefresh = timelineStepNextDepartureLastRefresh;
    this.timelineStepNextDepartureLayout = timelineStepNextDepartureLayout;
    this.timelineStepStopsAndDurationLayout = timelineStepStopsAndDurationLayout;
  }

  @Override
  @NonNull
  public GuidingStepCardScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemPtStepViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemPtStepViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; adding to parent happens below and only on
    // request.
    View root = inflater.inflate(R.layout.guiding_roadmap_v2_timeline_item_pt_step_view, parent, false);
    // Requesting attachment with a null parent fails here, because addView is then called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemPtStepViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and each break leaves id naming the view that failed; e.g.
    // if only primary_button is absent, the seven views before it were found and the message names
    // primary_button.
    missingId: {
      id = R.id.attendance_layout;
      // Assigning the result to a typed local casts it, so a view of another class under this id
      // throws ClassCastException instead of being reported missing.
      ViewStub attendanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendanceLayout == null) {
        break missingId;
      }

      id = R.id.end_step_header_layout;
      LinearLayout endStepHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (endStepHeaderLayout == null) {
        break missingId;
      }

      id = R.id.end_step_header_title;
      TextView endStepHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (endStepHeaderTitle == null) {
        break missingId;
      }

      id = R.id.exit_direction_layout;
      // The include is found by its id as a plain View first; a missing include is reported by
      // this method.
      View exitDirectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (exitDirectionLayout == null) {
        break missingId;
      }
      // The nested bind then resolves the include's own children.
      RoadmapV2TimelineItemStepExitDirectionLayoutBinding binding_exitDirectionLayout = RoadmapV2TimelineItemStepExitDirectionLayoutBinding.bind(exitDirectionLayout);

      id = R.id.layout_timeline_step_item;
      FrameLayout layoutTimelineStepItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepItem == null) {
        break missingId;
      }

      id = R.id.layout_timeline_step_root;
      ConstraintLayout layoutTimelineStepRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepRoot == null) {
        break missingId;
      }

      id = R.id.linear_layout_step;
      LinearLayout linearLayoutStep = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutStep == null) {
        break missingId;
      }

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

      id = R.id.step_alert_traffic_layout;
      // Custom view class; a layout that puts a different class under this id fails with
      // ClassCastException here.
      TimelineDisruptionsLayout stepAlertTrafficLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepAlertTrafficLayout == null) {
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

      id = R.id.step_intermediate_steps_layout;
      TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepIntermediateStepsLayout == null) {
        break missingId;
      }

      id = R.id.step_mobility_facilities;
      TextView stepMobilityFacilities = ViewBindings.findChildViewById(rootView, id);
      if (stepMobilityFacilities == null) {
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

      id = R.id.step_title_icon;
      ImageView stepTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleIcon == null) {
        break missingId;
      }

      id = R.id.timelineStepMissionCodeLayout;
      LinearLayout timelineStepMissionCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineStepMissionCodeLayout == null) {
        break missingId;
      }

      id = R.id.timelineStepNextDepartureLastRefresh;
      TextView timelineStepNextDepartureLastRefresh = ViewBindings.findChildViewById(rootView, id);
      if (timelineStepNextDepartureLastRefresh == null) {
        break missingId;
      }

      id = R.id.timelineStepNextDepartureLayout;
      LinearLayout timelineStepNextDepartureLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineStepNextDepartureLayout == null) {
        break missingId;
      }

      id = R.id.timelineStepStopsAndDurationLayout;
      LinearLayout timelineStepStopsAndDurationLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineStepStopsAndDurationLayout == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root of another type causes
      // ClassCastException only when every child was found.
      return new GuidingRoadmapV2TimelineItemPtStepViewBinding((GuidingStepCardScrollView) rootView,
          attendanceLayout, endStepHeaderLayout, endStepHeaderTitle, binding_exitDirectionLayout,
          layoutTimelineStepItem, layoutTimelineStepRoot, linearLayoutStep, primaryButton,
          primaryProgress, stepAlertTrafficLayout, stepDuration, stepHeaderTitle,
          stepIntermediateStepsLayout, stepMobilityFacilities, stepOverflow, stepSubtitle,
          stepTitleIcon, timelineStepMissionCodeLayout, timelineStepNextDepartureLastRefresh,
          timelineStepNextDepartureLayout, timelineStepStopsAndDurationLayout);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
