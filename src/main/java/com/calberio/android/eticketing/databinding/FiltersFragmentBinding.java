/*
 * Gives the catalogue filter screen typed access to its single RecyclerView; the layout declares
 * no variables, so there are no setters. inflate and bind obtain the concrete binding through
 * DataBindingUtil's default component, and inflate(inflater) is the shorthand for inflating with
 * no parent and without attaching.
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
 * Binding of R.layout.filters_fragment: the list of the catalogue's product filters.
 */
public abstract class FiltersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected FiltersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FiltersFragmentBinding>inflateInternal(inflater, R.layout.filters_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FiltersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  /**
   * Binds a view that is already inflated, treating it as the root of R.layout.filters_fragment.
   */
  public static FiltersFragmentBinding bind(@NonNull View view) {
    return (FiltersFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filters_fragment);
  }
}
