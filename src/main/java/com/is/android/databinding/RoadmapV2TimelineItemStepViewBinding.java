/*
 * Holds typed references to the views of the roadmap_v2_timeline_item_step_view layout, so callers
 * do not repeat id lookups. Both inflate methods inflate the layout and end in bind, and bind can
 * also be called on a view tree inflated elsewhere from the same layout. bind resolves nine child
 * views by id in a fixed order and throws on the first one it cannot find, so a returned binding
 * has no null field. The root RelativeLayout is also exposed as layoutTimelineStepRoot, and the
 * two ViewStub fields hold the stubs themselves, not the views they later inflate.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;
import com.is.android.views.roadmapv2.timeline.view.steps.base.stops.TimelineIntermediateStepsLayoutStops;

/**
 * The generated ViewBinder to handle roadmap_v2_timeline_item_step_view layout
 *
 */
public final class RoadmapV2TimelineItemStepViewBinding implements ViewBinding {
  /**
   * Same object as layoutTimelineStepRoot, since bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutTimelineStepItem;

  @NonNull
  public final RelativeLayout layoutTimelineStepRoot;

  /**
   * This field holds the stub. Once a ViewStub is inflated, Android removes it from its parent, so
   * the inflated content must be reached through the view that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub obstacleLayout;

  @NonNull
  public final TextView stepDuration;

  @NonNull
  public final TextView stepHeaderTitle;

  @NonNull
  public final TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout;

  @NonNull
  public final ImageView stepOverflow;

  @NonNull
  public final TextView stepSubtitle;

  @NonNull
  public final LinearLayout timelineStepStopsAndDurationLayout;

  /**
   * The stub caveat on obstacleLayout applies here too: after inflation this field no longer
   * points at a view in the tree.
   */
  @NonNull
  public final ViewStub walkInfoLayout;

  private RoadmapV2TimelineItemStepViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutTimelineStepItem, @NonNull RelativeLayout layoutTimelineStepRoot,
      @NonNull ViewStub obstacleLayout, @NonNull TextView stepDuration,
      @NonNull TextView stepHeaderTitle,
      @NonNull TimelineIntermediateStepsLayoutStops stepIntermediateStepsLayout,
      @NonNull ImageView stepOverflow, @NonNull TextView stepSubtitle,
      @NonNull LinearLayout timelineStepStopsAndDurationLayout,
      @NonNull ViewStub walkInfoLayout) {
    this.rootView = rootView;
    this.layoutTimelineStepItem = layoutTimelineStepItem;
    this.layoutTimelineStepRoot = layoutTimelineStepRoot;
    this.obstacleLayout = obstacleLayout;
    this.stepDuration = stepDuration;
    this.stepHeaderTitle = stepHeaderTitle;
    this.stepIntermediateStepsLayout = stepIntermediateStepsLayout;
    this.stepOverflow = stepOverflow;
    this.stepSubtitle = stepSubtitle;
    this.timelineStepStopsAndDurationLayout = timelineStepStopsAndDurationLayout;
    this.walkInfoLayout = walkInfoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // attachToRoot stays false so that the call returns the layout's own root rather than the
    // parent. When attachToParent is true the parent must be non-null, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemStepViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // The labeled block acts as an early exit. Each failed lookup breaks out while id still holds
    // that view's id, and the code after the block reports it. The return is reached only when all
    // nine lookups succeed. Because lookups run in the listed order, a layout missing both
    // obstacle_layout and walk_info_layout reports obstacle_layout.
    missingId: {
      id = R.id.layout_timeline_step_item;
      FrameLayout layoutTimelineStepItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepItem == null) {
        break missingId;
      }

      // This view is not looked up, because the root itself is the step root. If the layout's root
      // is not a RelativeLayout, this cast throws ClassCastException before the later lookups run.
      RelativeLayout layoutTimelineStepRoot = (RelativeLayout) rootView;

      id = R.id.obstacle_layout;
      ViewStub obstacleLayout = ViewBindings.findChildViewById(rootView, id);
      if (obstacleLayout == null) {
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

      id = R.id.walk_info_layout;
      ViewStub walkInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (walkInfoLayout == null) {
        break missingId;
      }

      return new RoadmapV2TimelineItemStepViewBinding((RelativeLayout) rootView,
          layoutTimelineStepItem, layoutTimelineStepRoot, obstacleLayout, stepDuration,
          stepHeaderTitle, stepIntermediateStepsLayout, stepOverflow, stepSubtitle,
          timelineStepStopsAndDurationLayout, walkInfoLayout);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
