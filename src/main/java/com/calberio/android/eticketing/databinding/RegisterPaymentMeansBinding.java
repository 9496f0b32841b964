/*
 * Gives access to the one checkbox of the card-saving layout and creates the binding by inflating
 * the layout or from an inflated view. There are no variables to set. The binding never changes
 * the checkbox, so its checked state comes only from the layout and from whoever holds this
 * binding.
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
 * Binding of R.layout.register_payment_means: the choice to save the card of this payment for one-click purchases.
 */
public abstract class RegisterPaymentMeansBinding extends ViewDataBinding {
  /**
   * Never written by the binding; reading or changing its checked state is up to the holder.
   */
  @NonNull
  public final android.widget.CheckBox enableOneClickCheckbox;

  protected RegisterPaymentMeansBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox enableOneClickCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableOneClickCheckbox = enableOneClickCheckbox;
  }

  @NonNull
  public static RegisterPaymentMeansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the view is returned
    // unattached.
    return ViewDataBinding.<RegisterPaymentMeansBinding>inflateInternal(inflater, R.layout.register_payment_means, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegisterPaymentMeansBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, null, false);
  }

  public static RegisterPaymentMeansBinding bind(@NonNull View view) {
    // Meant for a view inflated from register_payment_means; the cast relies on that.
    return (RegisterPaymentMeansBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.register_payment_means);
  }
}
