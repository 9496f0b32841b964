/*
 * Binds a single line row layout rooted at a ConstraintLayout, holding its line icon and a
 * disruption image. bind looks up these two children by id, then builds the binding through the
 * private constructor. A missing child throws with its resource name.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.homearoundme.R;

public final class AroundMeDetailBottomSheetItemLineStopPointLinesBinding implements ViewBinding {
  /**
   * Holds the layout root returned by getRoot. The public field named rootView below refers to the
   * same ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView lineDisruption;

  @NonNull
  public final AppCompatImageView lineIcon;

  @NonNull
  public final ConstraintLayout rootView;

  private AroundMeDetailBottomSheetItemLineStopPointLinesBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView lineDisruption, @NonNull AppCompatImageView lineIcon,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.lineDisruption = lineDisruption;
    this.lineIcon = lineIcon;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AroundMeDetailBottomSheetItemLineStopPointLinesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AroundMeDetailBottomSheetItemLineStopPointLinesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and calls addView only on request; parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.around_me_detail_bottom_sheet_item_line_stop_point_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AroundMeDetailBottomSheetItemLineStopPointLinesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the exception after the block can report which of the two
      // views was absent. lineDisruption is checked first.
      id = R.id.lineDisruption;
      ImageView lineDisruption = ViewBindings.findChildViewById(rootView, id);
      if (lineDisruption == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      AppCompatImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      // The cast happens only after both children are found, so a missing child is reported before
      // a wrong root type would throw ClassCastException.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      return new AroundMeDetailBottomSheetItemLineStopPointLinesBinding((ConstraintLayout) rootView,
          lineDisruption, lineIcon, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
