/*
 * Exposes the views of the home_bottom_sheet_item_booking layout as final fields and holds the
 * HomeBookingItem bound to them. The views are a card container, its inner constraint layout, a
 * ripple image, a brand icon and name, a mode name, day, at and hour texts, and a barrier. The
 * concrete subclass implements setData, which stores the item and schedules a rebind, and getData
 * reads the same field. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.home_bottom_sheet_item_booking. The overloads without a
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.calberio.maas.R;
import com.calberio.maas.booking.data.model.HomeBookingItem;

public abstract class HomeBottomSheetItemBookingBinding extends ViewDataBinding {
  @NonNull
  public final TextView at;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView day;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final TextView hour;

  /**
   * The card is the layout root: the subclass fills it from bindings slot 0.
   */
  @NonNull
  public final MaterialCardView itemContainer;

  @NonNull
  public final ConstraintLayout itemContainerChild;

  @NonNull
  public final TextView modeName;

  /**
   * The only view whose state depends on mData: its tint follows the brand's primary color.
   */
  @NonNull
  public final ImageView ripple;

  /**
   * Null until setData is called; binding passes in the subclass read it.
   */
  @Bindable
  protected HomeBookingItem mData;

  /**
   * The subclass passes 0 local fields, so values inside the item are not watched. A change inside
   * the item shows only after another setData or invalidateAll.
   */
  protected HomeBottomSheetItemBookingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView at, ImageView brandIcon, TextView brandName, TextView day,
      Barrier endBarrier, TextView hour, MaterialCardView itemContainer,
      ConstraintLayout itemContainerChild, TextView modeName, ImageView ripple) {
    super(_bindingComponent, _root, _localFieldCount);
    this.at = at;
    this.brandIcon = brandIcon;
    this.brandName = brandName;
    this.day = day;
    this.endBarrier = endBarrier;
    this.hour = hour;
    this.itemContainer = itemContainer;
    this.itemContainerChild = itemContainerChild;
    this.modeName = modeName;
    this.ripple = ripple;
  }

  public abstract void setData(@Nullable HomeBookingItem data);

  @Nullable
  public HomeBookingItem getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeBottomSheetItemBookingBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_booking, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBottomSheetItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBottomSheetItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<HomeBottomSheetItemBookingBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_booking, null, false, component);
  }

  public static HomeBottomSheetItemBookingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBottomSheetItemBookingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Assumes the view was inflated from home_bottom_sheet_item_booking.
    return (HomeBottomSheetItemBookingBinding)bind(component, view, R.layout.home_bottom_sheet_item_booking);
  }
}
