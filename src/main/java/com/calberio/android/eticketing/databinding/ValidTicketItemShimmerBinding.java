/*
 * Holds no views and no variables; it only gives access to the placeholder row's root through
 * getRoot. Rows are made with the static inflate methods or wrapped with bind.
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
 * Binding of R.layout.valid_ticket_item_shimmer: the grey stand-in of a wallet ticket while the wallet loads.
 */
public abstract class ValidTicketItemShimmerBinding extends ViewDataBinding {
  /**
   * No views to keep; the subclass passes zero observed fields.
   */
  protected ValidTicketItemShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ValidTicketItemShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<ValidTicketItemShimmerBinding>inflateInternal(inflater, R.layout.valid_ticket_item_shimmer, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ValidTicketItemShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so XML layout parameters take effect only once the row is added.
    return inflate(inflater, null, false);
  }

  public static ValidTicketItemShimmerBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from valid_ticket_item_shimmer.
    return (ValidTicketItemShimmerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.valid_ticket_item_shimmer);
  }
}
