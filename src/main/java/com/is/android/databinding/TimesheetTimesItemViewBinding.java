/*
 * Wraps one row of the timesheet_times_item_view layout, exposing the label, the departure,
 * arrival and duration texts, and the line icon. bind finds all five children by id and returns a
 * binding only if each exists, so callers can use every field without null checks. Otherwise it
 * throws a NullPointerException naming the first absent id in lookup order.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.ui.LineIconViewV2;
import com.is.android.R;

public final class TimesheetTimesItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView label;

  @NonNull
  public final LineIconViewV2 lineIconView;

  private TimesheetTimesItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arrivalText, @NonNull TextView departureText,
      @NonNull TextView durationText, @NonNull TextView label,
      @NonNull LineIconViewV2 lineIconView) {
    this.rootView = rootView;
    this.arrivalText = arrivalText;
    this.departureText = departureText;
    this.durationText = durationText;
    this.label = label;
    this.lineIconView = lineIconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimesheetTimesItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimesheetTimesItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The row is attached by addView only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.timesheet_times_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimesheetTimesItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it.
    int id;
    // Lookups run in a fixed order. If both departure_text and label are missing, the message
    // names departure_text because it is checked first.
    missingId: {
      id = R.id.arrival_text;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.departure_text;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.line_icon_view;
      // The result is typed by assignment, so a view with this id but of another class throws
      // ClassCastException rather than returning null.
      LineIconViewV2 lineIconView = ViewBindings.findChildViewById(rootView, id);
      if (lineIconView == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new TimesheetTimesItemViewBinding((LinearLayout) rootView, arrivalText, departureText,
          durationText, label, lineIconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
