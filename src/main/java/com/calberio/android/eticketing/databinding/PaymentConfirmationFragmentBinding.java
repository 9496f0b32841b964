/*
 * Declares the views of the payment-confirmation layout, an image, a title, a description and a
 * button, together with the PaymentState they show. Instances are created by inflating the layout
 * or from an inflated view. setData is implemented by PaymentConfirmationFragmentBindingImpl,
 * which stores the state and picks the matching image and texts on the next binding pass.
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
 * Binding of R.layout.payment_confirmation_fragment: the outcome of a payment: paid, or not paid with the way back.
 */
public abstract class PaymentConfirmationFragmentBinding extends ViewDataBinding {
  /**
   * Only its text is set by the binding; the click handling is left to the holder.
   */
  @NonNull
  public final android.widget.Button button;

  @NonNull
  public final android.widget.TextView paymentStateDesc;

  @NonNull
  public final android.widget.ImageView paymentStateImg;

  @NonNull
  public final android.widget.TextView paymentStateTitle;

  /**
   * Last state passed to setData; null until then.
   */
  @Bindable
  protected com.calberio.android.eticketing.data.PaymentState mData;

  protected PaymentConfirmationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button button, android.widget.TextView paymentStateDesc, android.widget.ImageView paymentStateImg, android.widget.TextView paymentStateTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.paymentStateDesc = paymentStateDesc;
    this.paymentStateImg = paymentStateImg;
    this.paymentStateTitle = paymentStateTitle;
  }

  /**
   * The next binding pass uses the state stored here; a null state leaves the views as they were.
   */
  public abstract void setData(@Nullable com.calberio.android.eticketing.data.PaymentState data);

  @Nullable
  public com.calberio.android.eticketing.data.PaymentState getData() {
    // Returns the stored value only, whether or not the views have been bound to it yet.
    return mData;
  }

  @NonNull
  public static PaymentConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the view comes back
    // unattached.
    return ViewDataBinding.<PaymentConfirmationFragmentBinding>inflateInternal(inflater, R.layout.payment_confirmation_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static PaymentConfirmationFragmentBinding bind(@NonNull View view) {
    // Meant for a view inflated from payment_confirmation_fragment; the cast relies on that.
    return (PaymentConfirmationFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.payment_confirmation_fragment);
  }
}
