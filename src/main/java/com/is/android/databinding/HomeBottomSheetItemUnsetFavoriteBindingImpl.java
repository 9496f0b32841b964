/*
 * Finds the unset favourite views by id and writes the item's title and description onto them.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.is.android.views.home.bottomsheet.adapter.UnsetFavorite;

/** Finds the views of home_bottom_sheet_item_unset_favorite by id; setData shows the item on them. */
public class HomeBottomSheetItemUnsetFavoriteBindingImpl extends HomeBottomSheetItemUnsetFavoriteBinding {
  public HomeBottomSheetItemUnsetFavoriteBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.title),
        (ImageView) rootView.findViewById(R.id.add));
  }

  @Override
  public void setData(@Nullable UnsetFavorite data) {
    mData = data;
    if (data == null) {
      return;
    }
    // Only the title and the container's content description change. A null item returns earlier
    // and leaves both as they were.
    title.setText(data.getTitleRes());
    itemContainer.setContentDescription(data.getAccessibilityDescription());
  }
}
