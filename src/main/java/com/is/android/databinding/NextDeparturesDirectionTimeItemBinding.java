/*
 * Binds layout next_departures_direction_time_item, exposing a destination text, an inner
 * LinearLayout and an UpcomingDepartureView under a LinearLayout root. Every inflate path ends in
 * bind, which finds each child by ID with ViewBindings.findChildViewById inside a labeled block.
 * The first missing ID exits the block and becomes the NullPointerException message; if none is
 * missing, bind returns a binding with all fields set.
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

/** View binding of R.layout.next_departures_direction_time_item. */
public final class NextDeparturesDirectionTimeItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView destinationText;

  @NonNull
  public final LinearLayout nextDepartureDirectionItemItemRoot;

  @NonNull
  public final UpcomingDepartureView timeText;

  /**
   * Private, and reached only from bind once every view has been found.
   */
  private NextDeparturesDirectionTimeItemBinding(@NonNull LinearLayout rootView, @NonNull TextView destinationText, @NonNull LinearLayout nextDepartureDirectionItemItemRoot, @NonNull UpcomingDepartureView timeText) {
    this.rootView = rootView;
    this.destinationText = destinationText;
    this.nextDepartureDirectionItemItemRoot = nextDepartureDirectionItemItemRoot;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextDeparturesDirectionTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextDeparturesDirectionTimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the view is added is decided below.
    View root = inflater.inflate(R.layout.next_departures_direction_time_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextDeparturesDirectionTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // Every break leaves id set to the missing view, and the throw after the block reports it.
    missingId: {
      id = R.id.destination_text;
      TextView destinationText = ViewBindings.findChildViewById(rootView, id);
      if (destinationText == null) {
        break missingId;
      }

      id = R.id.next_departure_direction_item_item_root;
      // The search excludes the root, so this must be a nested LinearLayout, distinct from
      // rootView.
      LinearLayout nextDepartureDirectionItemItemRoot = ViewBindings.findChildViewById(rootView, id);
      if (nextDepartureDirectionItemItemRoot == null) {
        break missingId;
      }

      id = R.id.time_text;
      // Throws ClassCastException if the view under this ID is not an UpcomingDepartureView.
      UpcomingDepartureView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NextDeparturesDirectionTimeItemBinding((LinearLayout) rootView, destinationText, nextDepartureDirectionItemItemRoot, timeText);
    }
    // Resolves the failing ID to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
