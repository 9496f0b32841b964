/*
 * Looks up the settings button by id.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.Button;

/** Finds the views of home_bottom_sheet_item_settings by id. */
public class HomeBottomSheetItemSettingsBindingImpl extends HomeBottomSheetItemSettingsBinding {
  public HomeBottomSheetItemSettingsBindingImpl(@NonNull View rootView) {
    // The layout must have a Button with id button, or the cast throws.
    super(rootView,
        (Button) rootView.findViewById(R.id.button));
  }
}
