/*
 * Gives typed access to the divider layout, which has no views to reference and no variables to
 * set. Both inflate overloads build the view tree and its binding together through
 * ViewDataBinding.inflateInternal with the default component. The two-argument form passes a null
 * parent and false, so the caller must add the returned root to a container itself. bind instead
 * attaches a binding to a view already inflated from this layout.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.R;

/**
 * Binding of R.layout.filters_item_divider: the line between two groups of product filters.
 */
public abstract class FiltersItemDividerBinding extends ViewDataBinding {
  protected FiltersItemDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FiltersItemDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FiltersItemDividerBinding>inflateInternal(inflater, R.layout.filters_item_divider, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FiltersItemDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FiltersItemDividerBinding bind(@NonNull View view) {
    // The layout id tells the library which binding class to build for the view, so the cast holds
    // only for a view inflated from R.layout.filters_item_divider.
    return (FiltersItemDividerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filters_item_divider);
  }
}
