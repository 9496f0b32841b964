/*
 * Concrete journey card binding: the constructor resolves the seven views by id. setData writes
 * the texts and accessibility descriptions, derives the alert icon from the mode-line items and
 * shows or hides the departure date.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.is.android.components.layouts.modeline.ModeLineFlowLayout;
import com.is.android.components.layouts.modeline.ModeLineItem;
import com.is.android.views.home.bottomsheet.adapter.HomeDataBindingAdapters;
import com.is.android.views.home.bottomsheet.adapter.Journey;

/** Finds the views of home_bottom_sheet_item_journey by id; setData shows the item on them. */
public class HomeBottomSheetItemJourneyBindingImpl extends HomeBottomSheetItemJourneyBinding {
  public HomeBottomSheetItemJourneyBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.from),
        (TextView) rootView.findViewById(R.id.to),
        (TextView) rootView.findViewById(R.id.departureDate),
        (ImageView) rootView.findViewById(R.id.ivJourneyAlertDisruption),
        (ImageView) rootView.findViewById(R.id.journeyOptions),
        (ModeLineFlowLayout) rootView.findViewById(R.id.modesLinesFlowLayout));
  }

  @Override
  public void setData(@Nullable Journey data) {
    mData = data;
    // A null journey is stored, but every view keeps its previous state.
    if (data == null) {
      return;
    }
    itemContainer.setContentDescription(data.getDescription());
    from.setText(data.getFrom());
    from.setContentDescription(data.getAccessibilityDescription());
    to.setText(data.getTo());
    // The flag is ORed over all items. With three items where only the second has a disruption, it
    // ends true and the icon is VISIBLE; an empty list leaves it false and the icon GONE.
    boolean disrupted = false;
    for (ModeLineItem item : data.getLineModeItems()) {
      disrupted |= item.getDisruption() != null;
    }
    ivJourneyAlertDisruption.setVisibility(disrupted ? View.VISIBLE : View.GONE);
    // Formatting goes to HomeDataBindingAdapters.departureDate only when a date exists. Otherwise
    // the view is GONE, so no earlier date lingers on a reused card.
    if (data.getDepartureDate() != null) {
      departureDate.setVisibility(View.VISIBLE);
      HomeDataBindingAdapters.departureDate(departureDate, data.getDepartureDate());
    } else {
      departureDate.setVisibility(View.GONE);
    }
  }
}
