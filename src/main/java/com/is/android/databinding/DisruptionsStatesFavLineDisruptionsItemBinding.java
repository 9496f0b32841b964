/*
 * Binds the disruptions_states_fav_line_disruptions_item layout: a LinearLayout root holding a
 * header with line and mode icons, a stop name and a layout for disruption entries. Both inflate
 * overloads end in bind, which finds each required child by ID under the root and throws if one is
 * missing. disruptionsStatesHeaderContainer is not looked up, because it is the root itself, so it
 * and getRoot return the same object. All references are set once in the private constructor.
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
import com.is.android.components.view.ModeIconView;

public final class DisruptionsStatesFavLineDisruptionsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout disruptionsLayout;

  /**
   * Same object as rootView, so adding or removing views through it changes the whole item.
   */
  @NonNull
  public final LinearLayout disruptionsStatesHeaderContainer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LineIconViewV2 lineIconView;

  @NonNull
  public final ModeIconView modeIconView;

  @NonNull
  public final TextView stopName;

  private DisruptionsStatesFavLineDisruptionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout disruptionsLayout, @NonNull LinearLayout disruptionsStatesHeaderContainer,
      @NonNull LinearLayout header, @NonNull LineIconViewV2 lineIconView,
      @NonNull ModeIconView modeIconView, @NonNull TextView stopName) {
    this.rootView = rootView;
    this.disruptionsLayout = disruptionsLayout;
    this.disruptionsStatesHeaderContainer = disruptionsStatesHeaderContainer;
    this.header = header;
    this.lineIconView = lineIconView;
    this.modeIconView = modeIconView;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisruptionsStatesFavLineDisruptionsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisruptionsStatesFavLineDisruptionsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be
    // non-null, because the root is added to it by hand below.
    View root = inflater.inflate(R.layout.disruptions_states_fav_line_disruptions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisruptionsStatesFavLineDisruptionsItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it holds the first ID that was not found.
    // Lookups stop at that point.
    missingId: {
      id = R.id.disruptions_layout;
      LinearLayout disruptionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (disruptionsLayout == null) {
        break missingId;
      }

      // No lookup and no null check: the root itself serves as this container. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout disruptionsStatesHeaderContainer = (LinearLayout) rootView;

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line_icon_view;
      LineIconViewV2 lineIconView = ViewBindings.findChildViewById(rootView, id);
      if (lineIconView == null) {
        break missingId;
      }

      id = R.id.mode_icon_view;
      ModeIconView modeIconView = ViewBindings.findChildViewById(rootView, id);
      if (modeIconView == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      return new DisruptionsStatesFavLineDisruptionsItemBinding((LinearLayout) rootView,
          disruptionsLayout, disruptionsStatesHeaderContainer, header, lineIconView, modeIconView,
          stopName);
    }
    // The numeric ID becomes a package:type/name string, so a missing stop_name view gives a
    // message ending in id/stop_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
