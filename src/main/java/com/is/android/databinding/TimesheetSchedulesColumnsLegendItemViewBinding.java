/*
 * Wraps the root FrameLayout of the timesheet_schedules_columns_legend_item_view layout. It
 * exposes no child views, so the binding only gives typed access to the root through getRoot, and
 * both inflate overloads end in bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class TimesheetSchedulesColumnsLegendItemViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private TimesheetSchedulesColumnsLegendItemViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesheetSchedulesColumnsLegendItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesheetSchedulesColumnsLegendItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens through addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.timesheet_schedules_columns_legend_item_view, parent,
      false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesheetSchedulesColumnsLegendItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so the only failures are a null root or a root that is not a
    // FrameLayout, which throws ClassCastException.
    return new TimesheetSchedulesColumnsLegendItemViewBinding((FrameLayout) rootView);
  }
}
