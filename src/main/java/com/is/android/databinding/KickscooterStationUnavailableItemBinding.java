/*
 * Declares the abstract data binding for layout kickscooter_station_unavailable_item, holding the
 * name and status text views and a bindable mData with the row's model. A concrete subclass
 * provides setData and the code that fills the views; this class keeps the view references and
 * routes every factory to ViewDataBinding.inflateInternal or bind with this layout's ID. Overloads
 * without a component fall back to DataBindingUtil's default component.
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
 * Binding of kickscooter_station_unavailable_item, a row of a kick scooter station's detail: the
 * scooter's name and its unavailability reason.
 */
public abstract class KickscooterStationUnavailableItemBinding extends ViewDataBinding {
  /**
   * Shows the unavailability text that the subclass resolves from the model's status resource ID.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final TextView name;

  /**
   * Assigned only through setData; getData may return a value that has not yet been applied to the
   * views.
   */
  @Bindable
  protected KickScooterStationItem.Unavailable mData;

  /**
   * The view arguments arrive already found by the subclass; this constructor only stores them
   * after the ViewDataBinding setup.
   */
  protected KickscooterStationUnavailableItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView status, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.status = status;
    this.name = name;
  }

  /**
   * Implementations are expected to update mData and request a rebind; null empties the row.
   */
  public abstract void setData(@Nullable KickScooterStationItem.Unavailable data);

  @Nullable
  public KickScooterStationItem.Unavailable getData() {
    return mData;
  }

  @NonNull
  public static KickscooterStationUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's current default component to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KickscooterStationUnavailableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout into root, attaches it only when attachToRoot is true, and returns the
    // library-created binding.
    return ViewDataBinding.<KickscooterStationUnavailableItemBinding>inflateInternal(inflater, R.layout.kickscooter_station_unavailable_item, root, attachToRoot, component);
  }

  /**
   * Without the deprecated (inflater, component) form: a row builder takes `::inflate` as an
   * (inflater, parent) or (inflater, parent, attach) function, which that form would make ambiguous.
   */
  @NonNull
  public static KickscooterStationUnavailableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach.
    return ViewDataBinding.<KickscooterStationUnavailableItemBinding>inflateInternal(inflater, R.layout.kickscooter_station_unavailable_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static KickscooterStationUnavailableItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KickscooterStationUnavailableItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a kickscooter_station_unavailable_item tree; the library's
    // result is cast to this type.
    return (KickscooterStationUnavailableItemBinding)bind(component, view, R.layout.kickscooter_station_unavailable_item);
  }
}
