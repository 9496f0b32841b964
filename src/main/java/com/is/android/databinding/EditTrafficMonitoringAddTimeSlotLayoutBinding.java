/*
 * Binds the edit_traffic_monitoring_add_time_slot_layout layout, whose LinearLayout root has no
 * named children, so getRoot is the binding's only access. Both inflate overloads go through bind,
 * which checks for null and casts.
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

public final class EditTrafficMonitoringAddTimeSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private EditTrafficMonitoringAddTimeSlotLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTrafficMonitoringAddTimeSlotLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTrafficMonitoringAddTimeSlotLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.edit_traffic_monitoring_add_time_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTrafficMonitoringAddTimeSlotLayoutBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout throws ClassCastException.
    return new EditTrafficMonitoringAddTimeSlotLayoutBinding((LinearLayout) rootView);
  }
}
