/*
 * Wraps the roadmap_v2_timeline_item_step_exit_direction_layout layout and exposes only its
 * LinearLayout root, with no child lookups. Both inflate overloads funnel into bind; the
 * single-argument one inflates without a parent, so no parent supplies layout parameters. bind
 * checks the root for null explicitly, despite the NonNull annotation, and then casts it.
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
 * The generated ViewBinder to handle roadmap_v2_timeline_item_step_exit_direction_layout layout (included by other layouts, which bind it
 * through its include's view).
 */
public final class RoadmapV2TimelineItemStepExitDirectionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RoadmapV2TimelineItemStepExitDirectionLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemStepExitDirectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemStepExitDirectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment happens only through the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_step_exit_direction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemStepExitDirectionLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RoadmapV2TimelineItemStepExitDirectionLayoutBinding((LinearLayout) rootView);
  }
}
