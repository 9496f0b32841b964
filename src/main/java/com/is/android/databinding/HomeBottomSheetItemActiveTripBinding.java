/*
 * Abstract binding of one active-trip item: its five views plus the UserJourney last passed to
 * setData. inflate inflates the layout and passes its root to bind, which always builds
 * HomeBottomSheetItemActiveTripBindingImpl. That subclass finds the views and implements setData,
 * and getData reads mData back.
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
import com.calberio.instantbase.model.ridesharing.userjourney.UserJourney;
import com.is.android.R;

/**
 * One active ride-sharing trip: its state icon and text, the pictures of the other users.
 */
public abstract class HomeBottomSheetItemActiveTripBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView guidingIcon;

  @NonNull
  public final TextView textTrip;

  @NonNull
  public final TextView from;

  @NonNull
  public final LinearLayout iconsArea;

  /**
   * Written only by setData; it is null before the first call and after setData(null).
   */
  @Nullable
  protected UserJourney mData;

  protected HomeBottomSheetItemActiveTripBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull ImageView guidingIcon, @NonNull TextView textTrip, @NonNull TextView from, @NonNull LinearLayout iconsArea) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.guidingIcon = guidingIcon;
    this.textTrip = textTrip;
    this.from = from;
    this.iconsArea = iconsArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable UserJourney data);

  @Nullable
  public UserJourney getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemActiveTripBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item stays unattached and its layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemActiveTripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The item is inflated unattached and added by hand, so bind receives the item's root;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_active_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_active_trip. */
  @NonNull
  public static HomeBottomSheetItemActiveTripBinding bind(@NonNull View rootView) {
    // No view is checked here, so a missing id passes null into fields marked NonNull.
    return new HomeBottomSheetItemActiveTripBindingImpl(rootView);
  }
}
