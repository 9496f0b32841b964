/*
 * Gives layout loading_layout an abstract data binding type with no views or variables of its own.
 * Its two factories hand the layout ID and DataBindingUtil's default component to the library,
 * which builds the concrete binding.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.is.android.R;

/**
 * Binding of loading_layout, the spinner that a screen includes over its content while it loads
 * (the including binding sets its visibility).
 */
public abstract class LoadingLayoutBinding extends ViewDataBinding {

  /**
   * _localFieldCount is passed straight through to ViewDataBinding; the concrete subclass passes
   * 0.
   */
  protected LoadingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<LoadingLayoutBinding>inflateInternal(inflater, R.layout.loading_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LoadingLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a loading_layout tree; the library's result is cast to this
    // type.
    return (LoadingLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.loading_layout);
  }
}
