/*
 * Wraps the zoom-level dialog layout, a LinearLayout root holding a hint TextView and a
 * TextInputEditText, so callers reach those views through typed fields instead of repeated id
 * lookups. Both inflate overloads end in bind, which resolves each child once and fails fast when
 * the layout lacks one.
 */
package com.calberio.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.calberio.menu.R;

public final class SettingsZoomLevelDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextInputEditText zoomLevel;

  private SettingsZoomLevelDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView hint,
      @NonNull TextInputEditText zoomLevel) {
    this.rootView = rootView;
    this.hint = hint;
    this.zoomLevel = zoomLevel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static SettingsZoomLevelDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsZoomLevelDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params while the
    // returned view stays the layout root; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.settings_zoom_level_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsZoomLevelDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.zoomLevel;
      TextInputEditText zoomLevel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLevel == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new SettingsZoomLevelDialogBinding((LinearLayout) rootView, hint, zoomLevel);
    }
    // getResourceName yields the full package:type/entry name, so the message points at the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
