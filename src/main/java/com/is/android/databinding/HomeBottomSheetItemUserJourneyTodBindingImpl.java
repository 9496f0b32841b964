/*
 * Fills the on-demand journey binding from views found by id, and writes a journey onto them. Text
 * formatting is delegated to HomeDataBindingAdapters.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.is.android.views.home.bottomsheet.adapter.HomeDataBindingAdapters;
import com.is.android.views.home.bottomsheet.adapter.UserJourneyTod;

/** Finds the views of home_bottom_sheet_item_user_journey_tod by id; setData shows the item on them. */
public class HomeBottomSheetItemUserJourneyTodBindingImpl extends HomeBottomSheetItemUserJourneyTodBinding {
  public HomeBottomSheetItemUserJourneyTodBindingImpl(@NonNull View rootView) {
    // The liveLayout id must exist, since the nested bind searches only that view's subtree for
    // its own ids.
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.userJourneyItem),
        (TextView) rootView.findViewById(R.id.journeyType),
        (TextView) rootView.findViewById(R.id.journeyDate),
        (TextView) rootView.findViewById(R.id.journeyTime),
        (TextView) rootView.findViewById(R.id.journeyStatus),
        (TextView) rootView.findViewById(R.id.from),
        (TextView) rootView.findViewById(R.id.to),
        HomeBottomSheetItemUserJourneyTodLiveBinding.bind(rootView.findViewById(R.id.liveLayout)));
  }

  @Override
  public void setData(@Nullable UserJourneyTod data) {
    mData = data;
    if (data == null) {
      return;
    }
    HomeDataBindingAdapters.userJourneyType(journeyType, data.getTripKind());
    HomeDataBindingAdapters.userJourneyTodDate(journeyDate, data.getDepartureDate());
    // One time field is built from both the start and the end of the departure window.
    HomeDataBindingAdapters.userJourneyTime(journeyTime, data.getDepartureTimeStart(), data.getDepartureTimeEnd());
    HomeDataBindingAdapters.tripStatus(journeyStatus, data.getStatus());
    from.setText(data.getFrom());
    to.setText(data.getTo());
    // getLive false gives the live section GONE, so it takes no space in the card. True shows it.
    // A null item returns earlier and leaves the previous visibility.
    liveLayout.getRoot().setVisibility(data.getLive() ? View.VISIBLE : View.GONE);
  }
}
