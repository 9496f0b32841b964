/*
 * Declares the typed surface of a data binding for layout kickscooter_station_available_item: two
 * text views plus a bindable mData that holds the row's model. The class is abstract; a concrete
 * subclass implements setData and the binding logic, and this class only stores the views and
 * exposes the factories. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or bind with the layout's resource ID, using DataBindingUtil's
 * default component when the caller passes none.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.model.core.data.serveractionsviews.kickscooterstationdetail.KickScooterStationItem;
import com.is.android.R;

/**
 * Binding of kickscooter_station_available_item, a row of a kick scooter station's detail: the
 * scooter's name and its battery level.
 */
public abstract class KickscooterStationAvailableItemBinding extends ViewDataBinding {
  /**
   * Receives the battery text formatted by the implementing subclass; the field is never
   * reassigned after construction.
   */
  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView name;

  /**
   * Written only by setData, so getData returns the last value set, even before that value has
   * reached the views.
   */
  @Bindable
  protected KickScooterStationItem.Available mData;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed straight
   * through to ViewDataBinding.
   */
  protected KickscooterStationAvailableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView battery, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.battery = battery;
    this.name = name;
  }

  /**
   * Implementations must store the value in mData and schedule a rebind; null clears both texts.
   */
  public abstract void setData(@Nullable KickScooterStationItem.Available data);

  @Nullable
  public KickScooterStationItem.Available getData() {
    return mData;
  }

  @NonNull
  public static KickscooterStationAvailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload with whatever default component DataBindingUtil
    // currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KickscooterStationAvailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, optionally attaches it, and returns the
    // binding that the data binding library creates for that layout.
    return ViewDataBinding.<KickscooterStationAvailableItemBinding>inflateInternal(inflater, R.layout.kickscooter_station_available_item, root, attachToRoot, component);
  }

  /**
   * Without the deprecated (inflater, component) form: a row builder takes `::inflate` as an
   * (inflater, parent) or (inflater, parent, attach) function, which that form would make ambiguous.
   */
  @NonNull
  public static KickscooterStationAvailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, matching the (inflater, null, false) call.
    return ViewDataBinding.<KickscooterStationAvailableItemBinding>inflateInternal(inflater, R.layout.kickscooter_station_available_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static KickscooterStationAvailableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KickscooterStationAvailableItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a kickscooter_station_available_item tree; the result of the
    // library's bind is cast to this type.
    return (KickscooterStationAvailableItemBinding)bind(component, view, R.layout.kickscooter_station_available_item);
  }
}
