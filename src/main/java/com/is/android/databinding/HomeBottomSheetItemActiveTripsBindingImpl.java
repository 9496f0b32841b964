/*
 * Concrete binding that bind returns: it finds the container, day label and ViewPager by id and
 * shows the day in setData.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.is.android.views.home.bottomsheet.adapter.ActiveWeek;

/** Finds the views of home_bottom_sheet_item_active_trips by id; setData shows the item on them. */
public class HomeBottomSheetItemActiveTripsBindingImpl extends HomeBottomSheetItemActiveTripsBinding {
  public HomeBottomSheetItemActiveTripsBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.day),
        (ViewPager) rootView.findViewById(R.id.viewPager));
  }

  @Override
  public void setData(@Nullable ActiveWeek data) {
    // data is stored first, so getData reflects even a null argument, and a null leaves the day
    // text as it was.
    mData = data;
    if (data == null) {
      return;
    }
    // Only the day label is set; the ViewPager is not touched here.
    day.setText(data.getDay());
  }
}
