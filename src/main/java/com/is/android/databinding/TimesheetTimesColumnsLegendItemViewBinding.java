/*
 * Wraps the root LinearLayout of the timesheet_times_columns_legend_item_view layout. No child
 * views are exposed, so the binding only gives typed access to the root through getRoot, and both
 * inflate overloads end in bind.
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

public final class TimesheetTimesColumnsLegendItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TimesheetTimesColumnsLegendItemViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesheetTimesColumnsLegendItemViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesheetTimesColumnsLegendItemViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens through addView only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.timesheet_times_columns_legend_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesheetTimesColumnsLegendItemViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With nothing looked up by id, the only failures are a null root or a root that is not a
    // LinearLayout, which throws ClassCastException.
    return new TimesheetTimesColumnsLegendItemViewBinding((LinearLayout) rootView);
  }
}
