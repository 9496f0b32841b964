/*
 * Concrete favourite schedule binding: it binds the nested row found under id lineDisruptionView,
 * and setData writes the schedule's label and destination name into that row's lineName and
 * subtitle.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.LinearLayout;
import com.is.android.views.home.bottomsheet.adapter.FavoriteSchedule;

/** Finds the views of home_bottom_sheet_item_favorite_schedule by id; setData shows the item on them. */
public class HomeBottomSheetItemFavoriteScheduleBindingImpl extends HomeBottomSheetItemFavoriteScheduleBinding {
  public HomeBottomSheetItemFavoriteScheduleBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        HomeBottomSheetItemFavoriteLineDisruptionBinding.bind(rootView.findViewById(R.id.lineDisruptionView)));
  }

  @Override
  public void setData(@Nullable FavoriteSchedule data) {
    mData = data;
    // A null schedule is kept in mData while the row keeps its earlier label and destination.
    if (data == null) {
      return;
    }
    lineDisruptionView.lineName.setText(data.getFavoriteSchedule().getLabel());
    lineDisruptionView.subtitle.setText(data.getFavoriteSchedule().getDestinationName());
  }
}
