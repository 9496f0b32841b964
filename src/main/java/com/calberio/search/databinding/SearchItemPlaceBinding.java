/*
 * Declares the views of the search_item_place layout as typed fields on top of the data binding
 * base class, which handles inflation and binding. Every static inflate and bind overload funnels
 * into the base class's inflateInternal or bind, using this layout's resource id. Where no
 * component is passed, they fill in DataBindingUtil's default component. The class is abstract, so
 * the object returned comes from the base class's lookup and is cast to this type.
 */
package com.calberio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.search.R;

import org.apmem.tools.layouts.FlowLayout;

public abstract class SearchItemPlaceBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView drawable;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FlowLayout modes;

  @NonNull
  public final AppCompatImageButton more;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Stores the given views as they are. The first three arguments go to the ViewDataBinding base;
   * the field count sets how many observed local fields the base keeps track of.
   */
  protected SearchItemPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, View divider, AppCompatImageView drawable, Barrier endBarrier,
      AppCompatImageView icon, FlowLayout modes, AppCompatImageButton more,
      ConstraintLayout rootView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.divider = divider;
    this.drawable = drawable;
    this.endBarrier = endBarrier;
    this.icon = icon;
    this.modes = modes;
    this.more = more;
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component, which stays null unless the app sets one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates search_item_place under root, attaching it only when attachToRoot
    // is true, and returns the binding for the new view.
    return ViewDataBinding.<SearchItemPlaceBinding>inflateInternal(inflater, R.layout.search_item_place, root, attachToRoot, component);
  }

  @NonNull
  public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the item view comes back detached, ready to be added by
    // the caller.
    return ViewDataBinding.<SearchItemPlaceBinding>inflateInternal(inflater, R.layout.search_item_place, null, false, component);
  }

  @NonNull
  public static SearchItemPlaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemPlaceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches view against this layout id before returning a binding. view must
    // therefore be the root of an inflated search_item_place layout for the cast to hold.
    return (SearchItemPlaceBinding)bind(component, view, R.layout.search_item_place);
  }
}
