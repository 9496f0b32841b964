/*
 * Exposes the address text view and edit button of the billing line and holds the address string
 * to show. setText in the subclass stores the string and schedules the rebind that writes it, with
 * a fallback message when the string is null. The button is only exposed: no listener is bound
 * here, so the caller attaches its own click handler after inflate or bind. getText returns the
 * last string set, not what the view shows.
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
 * Binding of R.layout.line_billing_address: the billing address of a purchase, with its edit button.
 */
public abstract class LineBillingAddressBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView billingAddressText;

  /**
   * A binding pass never changes this button; it is here so the caller can reach it without a view
   * lookup.
   */
  @NonNull
  public final android.widget.Button btnEditAdress;

  @Bindable
  protected java.lang.String mText;

  protected LineBillingAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView billingAddressText, android.widget.Button btnEditAdress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingAddressText = billingAddressText;
    this.btnEditAdress = btnEditAdress;
  }

  /**
   * Implementations must store the string and request a rebind; the address line updates on the
   * next binding pass.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static LineBillingAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LineBillingAddressBinding>inflateInternal(inflater, R.layout.line_billing_address, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LineBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LineBillingAddressBinding bind(@NonNull View view) {
    return (LineBillingAddressBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.line_billing_address);
  }
}
