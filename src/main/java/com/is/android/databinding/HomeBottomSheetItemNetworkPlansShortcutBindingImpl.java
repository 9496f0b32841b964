/*
 * Fills the plans shortcut binding with views looked up by id, and turns the set of plan sources
 * in the data into button visibility.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.Button;
import android.widget.LinearLayout;
import com.calberio.model.core.data.plans.PlanInfo;
import com.is.android.views.home.bottomsheet.adapter.NetworkMapsShortcut;

/** Finds the views of home_bottom_sheet_item_network_plans_shortcut by id; setData shows the item on them. */
public class HomeBottomSheetItemNetworkPlansShortcutBindingImpl extends HomeBottomSheetItemNetworkPlansShortcutBinding {
  public HomeBottomSheetItemNetworkPlansShortcutBindingImpl(@NonNull View rootView) {
    // Each id must exist in the layout with the cast type, otherwise the cast throws
    // ClassCastException.
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (Button) rootView.findViewById(R.id.generalPlansButton),
        (Button) rootView.findViewById(R.id.localPlansButton),
        (Button) rootView.findViewById(R.id.regionalPlansButton));
  }

  @Override
  public void setData(@Nullable NetworkMapsShortcut data) {
    mData = data;
    // A null item is recorded but leaves the buttons as they were, so a reused view keeps its
    // previous visibility.
    if (data == null) {
      return;
    }
    // Each button depends only on its own source, and GONE frees its space. Sources {SCHEMATIC,
    // REGIONAL} give general visible, local gone and regional visible.
    generalPlansButton.setVisibility(data.getSources().contains(PlanInfo.Source.SCHEMATIC) ? View.VISIBLE : View.GONE);
    localPlansButton.setVisibility(data.getSources().contains(PlanInfo.Source.LOCAL) ? View.VISIBLE : View.GONE);
    regionalPlansButton.setVisibility(data.getSources().contains(PlanInfo.Source.REGIONAL) ? View.VISIBLE : View.GONE);
  }
}
