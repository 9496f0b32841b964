/*
 * Binds route_journey_info_view, a ConstraintLayout holding two LinearLayouts, departureLayout and
 * arrivalLayout, and three text views for departure, arrival and duration. Inflate creates the
 * tree, and bind looks the five views up by id, throwing on the first one missing. Both the
 * containers and the text views are exposed, so callers can change a whole block, such as its
 * visibility, as well as its text.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.route.R;

public final class RouteJourneyInfoViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout arrivalLayout;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final LinearLayout departureLayout;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView durationText;

  private RouteJourneyInfoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout arrivalLayout, @NonNull TextView arrivalText,
      @NonNull LinearLayout departureLayout, @NonNull TextView departureText,
      @NonNull TextView durationText) {
    this.rootView = rootView;
    this.arrivalLayout = arrivalLayout;
    this.arrivalText = arrivalText;
    this.departureLayout = departureLayout;
    this.departureText = departureText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteJourneyInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater ignores the root's layout_ attributes, since it has no parent
    // type to build layout parameters for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteJourneyInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.route_journey_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteJourneyInfoViewBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      // The lookups use the snake_case ids from the layout, while the fields use camelCase names,
      // so arrival_layout becomes arrivalLayout.
      id = R.id.arrival_layout;
      LinearLayout arrivalLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrivalLayout == null) {
        break missingId;
      }

      id = R.id.arrival_text;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.departure_layout;
      LinearLayout departureLayout = ViewBindings.findChildViewById(rootView, id);
      if (departureLayout == null) {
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

      // This is reached only when all five lookups returned views. The root itself is never looked
      // up, only cast.
      return new RouteJourneyInfoViewBinding((ConstraintLayout) rootView, arrivalLayout,
          arrivalText, departureLayout, departureText, durationText);
    }
    // Example: a layout that lacks departure_text but has both arrival views reports
    // departure_text and leaves duration_text unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
