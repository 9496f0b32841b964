/*
 * Holds a compact journey card and the JourneyV2 last shown: container, one title text, departure
 * date, options button and a LinearLayout for the transports. bind always returns a
 * HomeBottomSheetItemJourneyV2BindingImpl, which writes the title and date in setData. getData
 * returns the stored journey.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.JourneyV2;

/**
 * A journey card of the newer layout: from and to, departure (hidden once past), transports grouped by mode.
 */
public abstract class HomeBottomSheetItemJourneyV2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Carries both ends of the journey in one text, which setData builds as from, a spaced hyphen,
   * then to.
   */
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView departureDate;

  @NonNull
  public final ImageView journeyOptions;

  /**
   * A plain LinearLayout here, unlike the ModeLineFlowLayout of the older journey card.
   */
  @NonNull
  public final LinearLayout flowLayout;

  /**
   * setData stores every value here, null included.
   */
  @Nullable
  protected JourneyV2 mData;

  protected HomeBottomSheetItemJourneyV2Binding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView itemTitle, @NonNull TextView departureDate, @NonNull ImageView journeyOptions, @NonNull LinearLayout flowLayout) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.itemTitle = itemTitle;
    this.departureDate = departureDate;
    this.journeyOptions = journeyOptions;
    this.flowLayout = flowLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable JourneyV2 data);

  @Nullable
  public JourneyV2 getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemJourneyV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemJourneyV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent supplies layout params. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_journey_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_journey_v2. */
  @NonNull
  public static HomeBottomSheetItemJourneyV2Binding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemJourneyV2BindingImpl(rootView);
  }
}
