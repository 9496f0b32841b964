/*
 * Fills the recent card binding from views found by id, and writes a recent item onto them.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.is.android.views.home.bottomsheet.adapter.HomeDataBindingAdapters;
import com.is.android.views.home.bottomsheet.adapter.Recent;

/** Finds the views of home_bottom_sheet_item_recent by id; setData shows the item on them. */
public class HomeBottomSheetItemRecentBindingImpl extends HomeBottomSheetItemRecentBinding {
  public HomeBottomSheetItemRecentBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.title),
        (TextView) rootView.findViewById(R.id.description),
        (ImageView) rootView.findViewById(R.id.more));
  }

  @Override
  public void setData(@Nullable Recent data) {
    mData = data;
    if (data == null) {
      return;
    }
    // The title and description text are produced by HomeDataBindingAdapters. The content
    // description is set on the whole container, so accessibility reads the card as one item.
    HomeDataBindingAdapters.recentTitle(title, data);
    HomeDataBindingAdapters.recentDescription(description, data);
    itemContainer.setContentDescription(data.getAccessibilityDescription());
  }
}
