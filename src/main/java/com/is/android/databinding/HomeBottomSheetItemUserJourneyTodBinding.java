/*
 * Binding for a booked on-demand journey card. It holds the container, type, date, time, status,
 * from and to text views, and a nested live section binding. It also keeps the last data passed to
 * setData. bind always creates HomeBottomSheetItemUserJourneyTodBindingImpl, which finds the
 * views, binds the live section and writes the journey onto them. Both inflate overloads end in
 * bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.UserJourneyTod;

/**
 * A booked on-demand journey: kind, date, hours, status, places, and its live section.
 */
public abstract class HomeBottomSheetItemUserJourneyTodBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout userJourneyItem;

  @NonNull
  public final TextView journeyType;

  @NonNull
  public final TextView journeyDate;

  @NonNull
  public final TextView journeyTime;

  @NonNull
  public final TextView journeyStatus;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView to;

  /**
   * A nested binding over the included live section, whose root visibility setData switches.
   */
  @NonNull
  public final HomeBottomSheetItemUserJourneyTodLiveBinding liveLayout;

  /**
   * Holds the value from the latest setData call, null included; getData returns it.
   */
  @Nullable
  protected UserJourneyTod mData;

  protected HomeBottomSheetItemUserJourneyTodBinding(@NonNull View rootView, @NonNull LinearLayout userJourneyItem, @NonNull TextView journeyType, @NonNull TextView journeyDate, @NonNull TextView journeyTime, @NonNull TextView journeyStatus, @NonNull TextView from, @NonNull TextView to, @NonNull HomeBottomSheetItemUserJourneyTodLiveBinding liveLayout) {
    this.rootView = rootView;
    this.userJourneyItem = userJourneyItem;
    this.journeyType = journeyType;
    this.journeyDate = journeyDate;
    this.journeyTime = journeyTime;
    this.journeyStatus = journeyStatus;
    this.from = from;
    this.to = to;
    this.liveLayout = liveLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable UserJourneyTod data);

  @Nullable
  public UserJourneyTod getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemUserJourneyTodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemUserJourneyTodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the return value is the new root for bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_user_journey_tod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_user_journey_tod. */
  @NonNull
  public static HomeBottomSheetItemUserJourneyTodBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemUserJourneyTodBindingImpl(rootView);
  }
}
