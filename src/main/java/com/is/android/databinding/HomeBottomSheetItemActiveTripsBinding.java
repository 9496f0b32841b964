/*
 * Abstract binding of one day of active trips: the container, the day label and a ViewPager, plus
 * the ActiveWeek last passed to setData. inflate inflates the layout and hands its root to bind,
 * which always builds HomeBottomSheetItemActiveTripsBindingImpl. That subclass finds the views and
 * implements setData, and getData reads mData back.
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
import androidx.viewpager.widget.ViewPager;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.ActiveWeek;

/**
 * The active ride-sharing trips of one day, as pages.
 */
public abstract class HomeBottomSheetItemActiveTripsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView day;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null before the first setData call and after setData(null).
   */
  @Nullable
  protected ActiveWeek mData;

  protected HomeBottomSheetItemActiveTripsBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView day, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.day = day;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable ActiveWeek data);

  @Nullable
  public ActiveWeek getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemActiveTripsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the item unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemActiveTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The item is inflated unattached and added by hand, so bind receives the item's root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_active_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_active_trips. */
  @NonNull
  public static HomeBottomSheetItemActiveTripsBinding bind(@NonNull View rootView) {
    // No view is checked here, so a missing id passes null into fields marked NonNull.
    return new HomeBottomSheetItemActiveTripsBindingImpl(rootView);
  }
}
