/*
 * Looks up the proximity card's container and binds the included lines layout in place.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.LinearLayout;

/** Finds the views of home_bottom_sheet_item_proximity by id. */
public class HomeBottomSheetItemProximityBindingImpl extends HomeBottomSheetItemProximityBinding {
  public HomeBottomSheetItemProximityBindingImpl(@NonNull View rootView) {
    // The lineDisruptionView id must exist, because the nested bind searches only that view's
    // subtree for its own ids.
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        HomeBottomSheetItemProximityLinesBinding.bind(rootView.findViewById(R.id.lineDisruptionView)));
  }
}
