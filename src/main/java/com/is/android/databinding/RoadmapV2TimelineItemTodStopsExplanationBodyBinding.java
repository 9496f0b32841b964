/*
 * Wraps the roadmap_v2_timeline_item_tod_stops_explanation_body layout, whose root is a single
 * TextView with no child views to resolve. Both inflate overloads pass the inflated view to bind,
 * which only rejects null and casts, so getRoot is the only access to the content.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

/**
 * The generated ViewBinder to handle roadmap_v2_timeline_item_tod_stops_explanation_body layout
 *
 */
public final class RoadmapV2TimelineItemTodStopsExplanationBodyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private RoadmapV2TimelineItemTodStopsExplanationBodyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStopsExplanationBodyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStopsExplanationBodyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated TextView itself; with true, the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_tod_stops_explanation_body,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStopsExplanationBodyBinding bind(@NonNull View rootView) {
    // No child lookup exists here to fail first, so null is rejected explicitly. A root that is
    // not a TextView passes this check and then fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RoadmapV2TimelineItemTodStopsExplanationBodyBinding((TextView) rootView);
  }
}
