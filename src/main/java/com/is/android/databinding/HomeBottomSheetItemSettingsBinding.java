/*
 * Binding for the home card settings entry, which is a single button. bind always creates
 * HomeBottomSheetItemSettingsBindingImpl. There is no data: a caller wires the button itself.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;

/**
 * A button to the settings of the home cards.
 */
public abstract class HomeBottomSheetItemSettingsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button button;

  /**
   * Protected so that only a subclass can build it from views found by id.
   */
  protected HomeBottomSheetItemSettingsBinding(@NonNull View rootView, @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the new root as the return value; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_settings. */
  @NonNull
  public static HomeBottomSheetItemSettingsBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemSettingsBindingImpl(rootView);
  }
}
