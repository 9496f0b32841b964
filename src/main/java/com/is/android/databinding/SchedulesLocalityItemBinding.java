/*
 * Wraps the schedules_locality_item layout and exposes its LinearLayout root, the locality_menu
 * image and the locality_name text. bind looks up both children under the root in that order and
 * builds the binding only when both exist. Otherwise it throws a NullPointerException naming the
 * first missing id, so callers never receive a half-filled binding.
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

/** View binding of R.layout.schedules_locality_item. */
public final class SchedulesLocalityItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView localityMenu;

  @NonNull
  public final TextView localityName;

  private SchedulesLocalityItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView localityMenu, @NonNull TextView localityName) {
    this.rootView = rootView;
    this.localityMenu = localityMenu;
    this.localityName = localityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesLocalityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesLocalityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached and is followed by an explicit addView. With attachToParent true and a
    // null parent, the code fails at that call.
    View root = inflater.inflate(R.layout.schedules_locality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesLocalityItemBinding bind(@NonNull View rootView) {
    int id;
    // If locality_menu is found but locality_name is not, the break leaves id at
    // R.id.locality_name, and the message below reports that name.
    missingId: {
      id = R.id.locality_menu;
      ImageView localityMenu = ViewBindings.findChildViewById(rootView, id);
      if (localityMenu == null) {
        break missingId;
      }

      id = R.id.locality_name;
      TextView localityName = ViewBindings.findChildViewById(rootView, id);
      if (localityName == null) {
        break missingId;
      }

      return new SchedulesLocalityItemBinding((LinearLayout) rootView, localityMenu, localityName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
