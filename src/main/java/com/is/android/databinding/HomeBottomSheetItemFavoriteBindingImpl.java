/*
 * Concrete favourite place binding: the constructor finds the five views by id, and setData writes
 * the icon resource, title and description.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.is.android.views.home.bottomsheet.adapter.Favorite;

/** Finds the views of home_bottom_sheet_item_favorite by id; setData shows the item on them. */
public class HomeBottomSheetItemFavoriteBindingImpl extends HomeBottomSheetItemFavoriteBinding {
  public HomeBottomSheetItemFavoriteBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (ImageView) rootView.findViewById(R.id.icon),
        (TextView) rootView.findViewById(R.id.title),
        (TextView) rootView.findViewById(R.id.description),
        (ImageView) rootView.findViewById(R.id.more));
  }

  @Override
  public void setData(@Nullable Favorite data) {
    mData = data;
    // On null the item is stored, but the views keep the previous favourite's content.
    if (data == null) {
      return;
    }
    icon.setImageResource(data.getIcon());
    // The title is built with the view's own Context, so it resolves against that screen's
    // resources.
    title.setText(data.getFavoriteTitle(title.getContext()));
    description.setText(data.getFavoriteDescription());
    // A null description gives empty text and GONE, so the row collapses instead of leaving a
    // blank line.
    description.setVisibility(data.getFavoriteDescription() == null ? View.GONE : View.VISIBLE);
  }
}
