/*
 * Concrete binding that bind returns: it finds the five views by id and, in setData, fills only
 * the start address.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney;

/** Finds the views of home_bottom_sheet_item_active_trip by id; setData shows the item on them. */
public class HomeBottomSheetItemActiveTripBindingImpl extends HomeBottomSheetItemActiveTripBinding {
  public HomeBottomSheetItemActiveTripBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (ImageView) rootView.findViewById(R.id.guidingIcon),
        (TextView) rootView.findViewById(R.id.textTrip),
        (TextView) rootView.findViewById(R.id.from),
        (LinearLayout) rootView.findViewById(R.id.iconsArea));
  }

  @Override
  public void setData(@Nullable UserJourney data) {
    // mData is stored before the null check, so getData returns null after setData(null) while the
    // views keep their text.
    mData = data;
    if (data == null) {
      return;
    }
    // from gets the start address, or null text when the journey has no from; the other views are
    // not touched here.
    from.setText(data.getFrom() == null ? null : data.getFrom().getAddressString());
  }
}
