/*
 * Binds layout next_departures_direct_item, a LinearLayout root holding destination and
 * journey-name texts and an UpcomingDepartureView for the time, and exposes them as non-null
 * fields. Both inflate overloads end in bind, which finds each child with
 * ViewBindings.findChildViewById. The first missing ID breaks out of a labeled block and becomes
 * the NullPointerException message; otherwise the method builds and returns the binding.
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
import com.calberio.core.ui.transport.UpcomingDepartureView;
import com.is.android.R;

/** View binding of R.layout.next_departures_direct_item. */
public final class NextDeparturesDirectItemBinding implements ViewBinding {
  /**
   * The root view that getRoot returns, cast to LinearLayout in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final UpcomingDepartureView timeText;

  @NonNull
  public final TextView vehicleJourneyNameText;

  /**
   * Private, so bind is the only caller, and it calls this only after all three views are found.
   */
  private NextDeparturesDirectItemBinding(@NonNull LinearLayout rootView, @NonNull TextView destinationText, @NonNull UpcomingDepartureView timeText, @NonNull TextView vehicleJourneyNameText) {
    this.rootView = rootView;
    this.destinationText = destinationText;
    this.timeText = timeText;
    this.vehicleJourneyNameText = vehicleJourneyNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextDeparturesDirectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextDeparturesDirectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, so adding the view stays under the caller's
    // control.
    View root = inflater.inflate(R.layout.next_departures_direct_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextDeparturesDirectItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break below exits with id set to the missing view, and the throw after the block
    // reports it.
    missingId: {
      id = R.id.destination_text;
      // Only the root's descendants are searched, never the root itself.
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.time_text;
      // A view with this ID that is not an UpcomingDepartureView causes a ClassCastException here.
      UpcomingDepartureView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.vehicle_journey_name_text;
      TextView vehicleJourneyNameText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleJourneyNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NextDeparturesDirectItemBinding((LinearLayout) rootView, destinationText, timeText, vehicleJourneyNameText);
    }
    // The ID is resolved to its package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
