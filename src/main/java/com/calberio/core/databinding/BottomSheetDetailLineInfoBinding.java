/*
 * bind looks up every view below the root by id, fails with the missing view's resource name when
 * one is absent, and casts each found view to its field type; inflate builds the layout and then
 * binds it. The fields are final and non-null, so a binding either has every view or is never
 * made.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.R;
import com.calberio.core.ui.transport.UpcomingDepartureView;

/**
 * Holds the views of the bottom_sheet_detail_line_info layout, a line of a stop's detail sheet with
 * its direction and its next two departures.
 */
public final class BottomSheetDetailLineInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView lineIcon;
  @NonNull
  public final ImageView disruptionIcon;
  @NonNull
  public final TextView lineDirection;
  @NonNull
  public final TextView seeSchedulesHint;
  @NonNull
  public final FrameLayout attendanceLayout;
  @NonNull
  public final UpcomingDepartureView upcomingFirst;
  @NonNull
  public final UpcomingDepartureView upcomingSecond;

  private BottomSheetDetailLineInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView lineIcon,
      @NonNull ImageView disruptionIcon, @NonNull TextView lineDirection, @NonNull TextView seeSchedulesHint,
      @NonNull FrameLayout attendanceLayout, @NonNull UpcomingDepartureView upcomingFirst,
      @NonNull UpcomingDepartureView upcomingSecond) {
    this.rootView = rootView;
    this.lineIcon = lineIcon;
    this.disruptionIcon = disruptionIcon;
    this.lineDirection = lineDirection;
    this.seeSchedulesHint = seeSchedulesHint;
    this.attendanceLayout = attendanceLayout;
    this.upcomingFirst = upcomingFirst;
    this.upcomingSecond = upcomingSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDetailLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for the root's layout params; attaching is
    // done by hand, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_detail_line_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDetailLineInfoBinding bind(@NonNull View rootView) {
    // The order here is the order of the casts below: views[4] must be attendanceLayout, a
    // FrameLayout, and views[5] and views[6] the two departure views.
    int[] ids = {R.id.lineIcon, R.id.disruptionIcon, R.id.lineDirection, R.id.seeSchedulesHint,
        R.id.attendanceLayout, R.id.upcomingFirst, R.id.upcomingSecond};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches only below rootView, never the root itself.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The message carries the full resource name, such as <package>:id/upcomingSecond, and the
        // first missing id stops the loop.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
      }
    }
    // rootView must be a LinearLayout, or the cast throws ClassCastException.
    return new BottomSheetDetailLineInfoBinding((LinearLayout) rootView, (ImageView) views[0], (ImageView) views[1],
        (TextView) views[2], (TextView) views[3], (FrameLayout) views[4], (UpcomingDepartureView) views[5],
        (UpcomingDepartureView) views[6]);
  }
}
