/*
 * Declares the view fields and the two boolean variables of the other-payment-means layout, and
 * creates instances either by inflating the layout or from an already inflated view. The setters
 * are abstract: OtherPaymentMeansBindingImpl implements them, storing the value and scheduling the
 * view update. The getters only return the last value stored, which is false before any setter
 * call.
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
 * Binding of R.layout.other_payment_means: paying with another card, with the choice to save it when one-click payment is offered.
 */
public abstract class OtherPaymentMeansBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout otherPaymentMeansContainer;

  @NonNull
  public final android.widget.RadioButton radioBtn;

  /**
   * Binding of the included register layout. This binding only shows or hides its root and leaves
   * the checkbox to whoever holds the binding.
   */
  @NonNull
  public final RegisterPaymentMeansBinding registerCardContainer;

  /**
   * Checked state given to the radio button on the next binding pass.
   */
  @Bindable
  protected boolean mOtherPaymentMeansSelected;

  /**
   * Together with the selection, decides on each pass whether the register layout is visible.
   */
  @Bindable
  protected boolean mDisplayOneClick;

  protected OtherPaymentMeansBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout otherPaymentMeansContainer, android.widget.RadioButton radioBtn, RegisterPaymentMeansBinding registerCardContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otherPaymentMeansContainer = otherPaymentMeansContainer;
    this.radioBtn = radioBtn;
    this.registerCardContainer = registerCardContainer;
  }

  public abstract void setOtherPaymentMeansSelected(boolean otherPaymentMeansSelected);

  public boolean getOtherPaymentMeansSelected() {
    return mOtherPaymentMeansSelected;
  }

  public abstract void setDisplayOneClick(boolean displayOneClick);

  public boolean getDisplayOneClick() {
    return mDisplayOneClick;
  }

  @NonNull
  public static OtherPaymentMeansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. With attachToRoot false the inflated view is returned
    // unattached, though root can still supply its layout params.
    return ViewDataBinding.<OtherPaymentMeansBinding>inflateInternal(inflater, R.layout.other_payment_means, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OtherPaymentMeansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the layout root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static OtherPaymentMeansBinding bind(@NonNull View view) {
    // Meant for a view already inflated from other_payment_means; the cast relies on that.
    return (OtherPaymentMeansBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.other_payment_means);
  }
}
