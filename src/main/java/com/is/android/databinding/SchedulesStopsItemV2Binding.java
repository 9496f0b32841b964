/*
 * Wraps the schedules_stops_item_v2 layout and exposes its LinearLayout root, two images, two
 * texts and a nested LinearLayout. inflate produces the view tree, and bind fills the five fields
 * through id lookups under the root. One missing child stops the lookups and raises a
 * NullPointerException with that child's resource name, so a constructed binding always has every
 * field set.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.is.android.R;

/** View binding of R.layout.schedules_stops_item_v2. */
public final class SchedulesStopsItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accessibilityInfo;

  @NonNull
  public final TextView city;

  /**
   * This is a LinearLayout child distinct from the root. The layout must declare container_modes
   * as that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout containerModes;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView stopMenu;

  private SchedulesStopsItemV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView accessibilityInfo, @NonNull TextView city, @NonNull LinearLayout containerModes, @NonNull TextView name, @NonNull ImageView stopMenu) {
    this.rootView = rootView;
    this.accessibilityInfo = accessibilityInfo;
    this.city = city;
    this.containerModes = containerModes;
    this.name = name;
    this.stopMenu = stopMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesStopsItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesStopsItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view. Attachment is the addView below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.schedules_stops_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesStopsItemV2Binding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search so that, after a break, it identifies the child that was
    // not found. For example, with accessibility_info, city and container_modes present but name
    // absent, id ends as R.id.name.
    missingId: {
      id = R.id.accessibility_info;
      ImageView accessibilityInfo = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityInfo == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.container_modes;
      LinearLayout containerModes = ViewBindings.findChildViewById(rootView, id);
      if (containerModes == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.stop_menu;
      ImageView stopMenu = ViewBindings.findChildViewById(rootView, id);
      if (stopMenu == null) {
        break missingId;
      }

      return new SchedulesStopsItemV2Binding((LinearLayout) rootView, accessibilityInfo, city, containerModes, name, stopMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
