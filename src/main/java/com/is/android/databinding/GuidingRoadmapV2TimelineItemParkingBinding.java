/*
 * Binds a timeline card for a parking step whose root is a GuidingStepCardScrollView. inflate
 * creates the layout and optionally attaches it, then bind finds the item frame, header title,
 * overflow button and title icon by id. It also wraps the included parking view in its own
 * RoadmapSharedItemParkingBinding. The first view that cannot be found aborts the bind with an
 * exception naming its id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;
import com.is.android.views.guiding.steps.view.GuidingStepCardScrollView;

public final class GuidingRoadmapV2TimelineItemParkingBinding implements ViewBinding {
  @NonNull
  private final GuidingStepCardScrollView rootView;

  @NonNull
  public final FrameLayout layoutTimelineStepItem;

  /**
   * Nested binding over the included parking layout, built from the view whose id is parking.
   */
  @NonNull
  public final RoadmapSharedItemParkingBinding parking;

  @NonNull
  public final TextView stepHeaderTitle;

  @NonNull
  public final MaterialButton stepOverflow;

  @NonNull
  public final ImageView stepTitleIcon;

  private GuidingRoadmapV2TimelineItemParkingBinding(@NonNull GuidingStepCardScrollView rootView,
      @NonNull FrameLayout layoutTimelineStepItem,
      @NonNull RoadmapSharedItemParkingBinding parking, @NonNull TextView stepHeaderTitle,
      @NonNull MaterialButton stepOverflow, @NonNull ImageView stepTitleIcon) {
    this.rootView = rootView;
    this.layoutTimelineStepItem = layoutTimelineStepItem;
    this.parking = parking;
    this.stepHeaderTitle = stepHeaderTitle;
    this.stepOverflow = stepOverflow;
    this.stepTitleIcon = stepTitleIcon;
  }

  @Override
  @NonNull
  public GuidingStepCardScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemParkingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemParkingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; the root is added to parent below when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.guiding_roadmap_v2_timeline_item_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidingRoadmapV2TimelineItemParkingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id tried, so a break leaves it naming the missing view.
    missingId: {
      id = R.id.layout_timeline_step_item;
      FrameLayout layoutTimelineStepItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimelineStepItem == null) {
        break missingId;
      }

      id = R.id.parking;
      View parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }
      // Wrapped only after the parking view itself was found; a missing parking view is reported
      // by this method, not by the nested bind.
      RoadmapSharedItemParkingBinding binding_parking = RoadmapSharedItemParkingBinding.bind(parking);

      id = R.id.step_header_title;
      TextView stepHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHeaderTitle == null) {
        break missingId;
      }

      id = R.id.step_overflow;
      // The view with this id must be a MaterialButton or subclass; the typed assignment casts it
      // and throws ClassCastException otherwise.
      MaterialButton stepOverflow = ViewBindings.findChildViewById(rootView, id);
      if (stepOverflow == null) {
        break missingId;
      }

      id = R.id.step_title_icon;
      ImageView stepTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepTitleIcon == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a root of the wrong type
      // raises ClassCastException.
      return new GuidingRoadmapV2TimelineItemParkingBinding((GuidingStepCardScrollView) rootView,
          layoutTimelineStepItem, binding_parking, stepHeaderTitle, stepOverflow, stepTitleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
