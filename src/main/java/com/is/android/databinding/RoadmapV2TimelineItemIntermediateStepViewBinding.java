/*
 * Wraps a layout whose root is a single TextView: bind casts the root and stores it twice, as the
 * root and as stepDirectionText, with no child lookup.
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

public final class RoadmapV2TimelineItemIntermediateStepViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView stepDirectionText;

  private RoadmapV2TimelineItemIntermediateStepViewBinding(@NonNull TextView rootView,
      @NonNull TextView stepDirectionText) {
    this.rootView = rootView;
    // Same object as rootView, since bind passes the root for both parameters.
    this.stepDirectionText = stepDirectionText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemIntermediateStepViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemIntermediateStepViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the TextView root is returned rather than the parent; a true flag
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_intermediate_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemIntermediateStepViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would reach both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView rootView_ = (TextView) rootView;

    return new RoadmapV2TimelineItemIntermediateStepViewBinding(rootView_, rootView_);
  }
}
