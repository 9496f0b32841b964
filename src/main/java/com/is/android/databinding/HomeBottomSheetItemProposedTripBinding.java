/*
 * Binding for one proposed ride-sharing trip row. It exposes the text views and the schedules
 * container of its layout for a caller to fill directly, since it has no data field and no
 * setData. bind always creates HomeBottomSheetItemProposedTripBindingImpl, which looks up every
 * view by id. Both inflate overloads end in bind.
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

/**
 * One proposed ride-sharing trip: days, from, to, departure and return hours.
 */
public abstract class HomeBottomSheetItemProposedTripBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tripDays;

  @NonNull
  public final TextView departure;

  @NonNull
  public final TextView arrival;

  @NonNull
  public final TextView differentTimes;

  @NonNull
  public final LinearLayout schedulesLayout;

  @NonNull
  public final TextView arrivalValue;

  @NonNull
  public final TextView retourTitle;

  @NonNull
  public final TextView retourValue;

  /**
   * Protected so that only a subclass such as the Impl, which supplies views found by id, can
   * build one.
   */
  protected HomeBottomSheetItemProposedTripBinding(@NonNull View rootView, @NonNull TextView tripDays, @NonNull TextView departure, @NonNull TextView arrival, @NonNull TextView differentTimes, @NonNull LinearLayout schedulesLayout, @NonNull TextView arrivalValue, @NonNull TextView retourTitle, @NonNull TextView retourValue) {
    this.rootView = rootView;
    this.tripDays = tripDays;
    this.departure = departure;
    this.arrival = arrival;
    this.differentTimes = differentTimes;
    this.schedulesLayout = schedulesLayout;
    this.arrivalValue = arrivalValue;
    this.retourTitle = retourTitle;
    this.retourValue = retourValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemProposedTripBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout width and height attributes are not applied
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemProposedTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root and not the parent. The root is
    // attached by hand only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_proposed_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_proposed_trip. */
  @NonNull
  public static HomeBottomSheetItemProposedTripBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemProposedTripBindingImpl(rootView);
  }
}
