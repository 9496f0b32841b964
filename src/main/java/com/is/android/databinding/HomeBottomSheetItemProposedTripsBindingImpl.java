/*
 * Builds the proposed trips binding from views found by id, and keeps the data given to setData.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.is.android.views.home.bottomsheet.adapter.ProposedTrip;

/** Finds the views of home_bottom_sheet_item_proposed_trips by id; setData shows the item on them. */
public class HomeBottomSheetItemProposedTripsBindingImpl extends HomeBottomSheetItemProposedTripsBinding {
  public HomeBottomSheetItemProposedTripsBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (ViewPager2) rootView.findViewById(R.id.viewPager),
        (TabLayout) rootView.findViewById(R.id.tabLayout),
        (Button) rootView.findViewById(R.id.ButtonProposeTrip));
  }

  @Override
  public void setData(@Nullable ProposedTrip data) {
    // Records the item so that getData can return it. A null item is stored too, and the method
    // then returns at once.
    mData = data;
    if (data == null) {
      return;
    }
  }
}
