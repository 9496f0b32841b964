/*
 * Concrete disruption card binding: the constructor resolves the three views under rootView by id,
 * and setData copies the disruption's title and message into them.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.is.android.views.home.bottomsheet.adapter.DisruptionHomeItem;

/** Finds the views of home_bottom_sheet_item_disruptions by id; setData shows the item on them. */
public class HomeBottomSheetItemDisruptionsBindingImpl extends HomeBottomSheetItemDisruptionsBinding {
  public HomeBottomSheetItemDisruptionsBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.title),
        (TextView) rootView.findViewById(R.id.message));
  }

  @Override
  public void setData(@Nullable DisruptionHomeItem data) {
    mData = data;
    // A null item is stored, but both texts stay as they were, so a reused card keeps showing the
    // previous disruption.
    if (data == null) {
      return;
    }
    title.setText(data.getDisruption().getTitle());
    message.setText(data.getDisruption().getMessage());
  }
}
