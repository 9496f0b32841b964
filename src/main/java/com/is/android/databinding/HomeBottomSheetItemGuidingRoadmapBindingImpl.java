/*
 * Concrete guidance card binding: it finds itemContainer and timeLeft by id, and setData fills
 * timeLeft from a string resource.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.is.android.views.home.bottomsheet.adapter.GuidingRoadMapJourney;

/** Finds the views of home_bottom_sheet_item_guiding_roadmap by id; setData shows the item on them. */
public class HomeBottomSheetItemGuidingRoadmapBindingImpl extends HomeBottomSheetItemGuidingRoadmapBinding {
  public HomeBottomSheetItemGuidingRoadmapBindingImpl(@NonNull View rootView) {
    super(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.timeLeft));
  }

  @Override
  public void setData(@Nullable GuidingRoadMapJourney data) {
    mData = data;
    if (data == null) {
      return;
    }
    // getTimeLeft() is passed as the format argument of home2_guiding_time_left, resolved with the
    // view's Context, so the text follows that screen's resources.
    timeLeft.setText(timeLeft.getContext().getString(R.string.home2_guiding_time_left, data.getTimeLeft()));
  }
}
