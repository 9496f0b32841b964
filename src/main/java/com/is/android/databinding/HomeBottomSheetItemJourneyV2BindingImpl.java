/*
 * Concrete compact journey binding: it finds the five views by id, and setData joins the two ends
 * into itemTitle and shows or hides the departure date.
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
import com.is.android.views.home.bottomsheet.adapter.JourneyV2;

/** Finds the views of home_bottom_sheet_item_journey_v2 by id; setData shows the item on them. */
public class HomeBottomSheetItemJourneyV2BindingImpl extends HomeBottomSheetItemJourneyV2Binding {
  public HomeBottomSheetItemJourneyV2BindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.itemTitle),
        (TextView) rootView.findViewById(R.id.departureDate),
        (ImageView) rootView.findViewById(R.id.journeyOptions),
        (LinearLayout) rootView.findViewById(R.id.flowLayout));
  }

  @Override
  public void setData(@Nullable JourneyV2 data) {
    mData = data;
    if (data == null) {
      return;
    }
    // Plain string concatenation: from "A" and to "B" give "A - B", and a null end prints as
    // "null".
    itemTitle.setText(data.getFrom() + " - " + data.getTo());
    // Formatting goes to HomeDataBindingAdapters.departureDateV2 only when a date exists. A null
    // date hides the view so an older date is not shown.
    if (data.getDepartureDate() != null) {
      departureDate.setVisibility(View.VISIBLE);
      HomeDataBindingAdapters.departureDateV2(departureDate, data.getDepartureDate());
    } else {
      departureDate.setVisibility(View.GONE);
    }
  }
}
