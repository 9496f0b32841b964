/*
 * Binds the schedules_lines_section_title_item layout, whose root is itself a TextView. bind does
 * no id lookup: after rejecting null, it exposes that one view twice, as the root and as
 * textSectionName.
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
 * The generated ViewBinder to handle schedules_lines_section_title_item layout
 *
 */
public final class SchedulesLinesSectionTitleItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so text set through this field is what getRoot shows.
   */
  @NonNull
  public final TextView textSectionName;

  private SchedulesLinesSectionTitleItemBinding(@NonNull TextView rootView,
      @NonNull TextView textSectionName) {
    this.rootView = rootView;
    this.textSectionName = textSectionName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesLinesSectionTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesLinesSectionTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root rather than the parent because attachToRoot is false. Attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedules_lines_section_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesLinesSectionTitleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the section name view. A root that is not a TextView throws
    // ClassCastException here.
    TextView textSectionName = (TextView) rootView;

    return new SchedulesLinesSectionTitleItemBinding((TextView) rootView, textSectionName);
  }
}
