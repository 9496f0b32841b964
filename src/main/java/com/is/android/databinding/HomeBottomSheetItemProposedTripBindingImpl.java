/*
 * Builds the proposed trip binding by looking up each of its eight views in the inflated layout.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Finds the views of home_bottom_sheet_item_proposed_trip by id. */
public class HomeBottomSheetItemProposedTripBindingImpl extends HomeBottomSheetItemProposedTripBinding {
  public HomeBottomSheetItemProposedTripBindingImpl(@NonNull View rootView) {
    // The arguments must follow the superclass parameter order exactly. Seven of them are
    // TextViews, so swapping two ids still compiles but binds the wrong views.
    super(rootView,
        (TextView) rootView.findViewById(R.id.tripDays),
        (TextView) rootView.findViewById(R.id.departure),
        (TextView) rootView.findViewById(R.id.arrival),
        (TextView) rootView.findViewById(R.id.differentTimes),
        (LinearLayout) rootView.findViewById(R.id.schedulesLayout),
        (TextView) rootView.findViewById(R.id.arrivalValue),
        (TextView) rootView.findViewById(R.id.retourTitle),
        (TextView) rootView.findViewById(R.id.retourValue));
  }
}
