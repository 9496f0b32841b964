/*
 * Wraps route_settings_menu_item, a layout consisting of a single ImageView. bind performs no
 * child lookup: it checks the view for null and stores it both as the root and as menuItemIcon, so
 * getRoot() and menuItemIcon are the same object.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.route.R;

public final class RouteSettingsMenuItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView menuItemIcon;

  private RouteSettingsMenuItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView menuItemIcon) {
    this.rootView = rootView;
    this.menuItemIcon = menuItemIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and is added to parent here only when attachToParent is true.
    View root = inflater.inflate(R.layout.route_settings_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSettingsMenuItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both references come from the same view, so setting an image on menuItemIcon changes the
    // view that getRoot returns.
    ImageView menuItemIcon = (ImageView) rootView;
    return new RouteSettingsMenuItemBinding((ImageView) rootView, menuItemIcon);
  }
}
