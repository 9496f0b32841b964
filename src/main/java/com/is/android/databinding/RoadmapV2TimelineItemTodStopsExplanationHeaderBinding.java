/*
 * Wraps the roadmap_v2_timeline_item_tod_stops_explanation_header layout, whose root LinearLayout
 * is the only view the binding exposes. Both inflate overloads end in bind, which does no child
 * lookups: it rejects a null view and casts the rest, so any children must be found through
 * getRoot.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/**
 * The generated ViewBinder to handle roadmap_v2_timeline_item_tod_stops_explanation_header layout
 *
 */
public final class RoadmapV2TimelineItemTodStopsExplanationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RoadmapV2TimelineItemTodStopsExplanationHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStopsExplanationHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStopsExplanationHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, not the parent.
    // Attaching, if requested, happens next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_tod_stops_explanation_header,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStopsExplanationHeaderBinding bind(@NonNull View rootView) {
    // A root of any other type passes this check and then fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoadmapV2TimelineItemTodStopsExplanationHeaderBinding((LinearLayout) rootView);
  }
}
