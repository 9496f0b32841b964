/*
 * Binds layout next_departures_direction_section_item, exposing a section container, a
 * LineIconViewV2 and a text view under a LinearLayout root. inflate always ends in bind, which
 * looks up each child by ID with ViewBindings.findChildViewById inside a labeled block. Any
 * missing view exits the block with its ID in id, and that ID is thrown as a NullPointerException
 * message; only when all three are found is the binding built. nextDepartureDirectionSection is a
 * separate LinearLayout from rootView, because the lookup never matches the root.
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

/** View binding of R.layout.next_departures_direction_section_item. */
public final class NextDeparturesDirectionSectionItemBinding implements ViewBinding {
  /**
   * The root passed to bind; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout nextDepartureDirectionSection;

  @NonNull
  public final LineIconViewV2 nextDepartureDirectionSectionLineIcon;

  @NonNull
  public final TextView nextDepartureDirectionSectionText;

  /**
   * Private, so bind is the only way to construct one, and it does so only with all views found.
   */
  private NextDeparturesDirectionSectionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout nextDepartureDirectionSection, @NonNull LineIconViewV2 nextDepartureDirectionSectionLineIcon, @NonNull TextView nextDepartureDirectionSectionText) {
    this.rootView = rootView;
    this.nextDepartureDirectionSection = nextDepartureDirectionSection;
    this.nextDepartureDirectionSectionLineIcon = nextDepartureDirectionSectionLineIcon;
    this.nextDepartureDirectionSectionText = nextDepartureDirectionSectionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextDeparturesDirectionSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextDeparturesDirectionSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done by the check below.
    View root = inflater.inflate(R.layout.next_departures_direction_section_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextDeparturesDirectionSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id naming the view that was missing; full success returns from inside the
    // block.
    missingId: {
      id = R.id.next_departure_direction_section;
      // Because findChildViewById skips the root itself, this ID must belong to a nested
      // LinearLayout.
      LinearLayout nextDepartureDirectionSection = ViewBindings.findChildViewById(rootView, id);
      if (nextDepartureDirectionSection == null) {
        break missingId;
      }

      id = R.id.next_departure_direction_section_line_icon;
      // Throws ClassCastException if the view found under this ID is not a LineIconViewV2.
      LineIconViewV2 nextDepartureDirectionSectionLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextDepartureDirectionSectionLineIcon == null) {
        break missingId;
      }

      id = R.id.next_departure_direction_section_text;
      TextView nextDepartureDirectionSectionText = ViewBindings.findChildViewById(rootView, id);
      if (nextDepartureDirectionSectionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NextDeparturesDirectionSectionItemBinding((LinearLayout) rootView, nextDepartureDirectionSection, nextDepartureDirectionSectionLineIcon, nextDepartureDirectionSectionText);
    }
    // Turns the failing ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
