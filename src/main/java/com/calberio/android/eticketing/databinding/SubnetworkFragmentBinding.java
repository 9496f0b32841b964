/*
 * Exposes the single list of the sub-network screen. The layout declares no variables, so nothing
 * is bound automatically; the caller must set the adapter and layout manager on recyclerView
 * directly. Instances come from the static inflate methods or from bind on an already inflated
 * view.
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
 * Binding of R.layout.subnetwork_fragment: the parts of the network to pick a ticket catalogue from.
 */
public abstract class SubnetworkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The only view kept; the subclass passes zero observed fields.
   */
  protected SubnetworkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static SubnetworkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<SubnetworkFragmentBinding>inflateInternal(inflater, R.layout.subnetwork_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubnetworkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubnetworkFragmentBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from subnetwork_fragment.
    return (SubnetworkFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.subnetwork_fragment);
  }
}
