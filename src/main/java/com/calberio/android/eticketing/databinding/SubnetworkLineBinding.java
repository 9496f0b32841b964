/*
 * Holds the name view of one sub-network row and the SubNetwork it shows. The item is set through
 * the abstract setItem, and the subclass copies its name into the view on rebind. Rows are made
 * with the static inflate methods or wrapped with bind.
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
 * Binding of R.layout.subnetwork_line: one part of the network to pick.
 */
public abstract class SubnetworkLineBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView name;

  /**
   * Set only through setItem so the change is flagged; getItem returns it unchanged.
   */
  @Bindable
  protected com.calberio.android.eticketing.data.SubNetwork mItem;

  protected SubnetworkLineBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  /**
   * Implementations must store the item, flag it and request a rebind; null clears the name.
   */
  public abstract void setItem(@Nullable com.calberio.android.eticketing.data.SubNetwork item);

  @Nullable
  public com.calberio.android.eticketing.data.SubNetwork getItem() {
    return mItem;
  }

  @NonNull
  public static SubnetworkLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<SubnetworkLineBinding>inflateInternal(inflater, R.layout.subnetwork_line, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubnetworkLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubnetworkLineBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from subnetwork_line.
    return (SubnetworkLineBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.subnetwork_line);
  }
}
