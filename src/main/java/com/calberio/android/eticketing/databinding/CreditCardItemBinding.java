/*
 * Gives a saved-card list row typed access to its views and to two layout variables: the card
 * model and whether the card is selected. The setters are abstract; CreditCardItemBindingImpl
 * stores each value, marks it dirty and schedules a rebind, while the getters here just return the
 * last value set. The static inflate and bind methods go through DataBindingUtil's default
 * component to obtain the concrete binding for R.layout.credit_card_item.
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
 * Binding of R.layout.credit_card_item: a saved card to pay with (its choice mark, masked number, expiry and delete button).
 */
public abstract class CreditCardItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView creditCardExpiration;

  @NonNull
  public final android.widget.LinearLayout creditCardItemContainer;

  @NonNull
  public final android.widget.TextView creditCardNumber;

  @NonNull
  public final android.widget.ImageView deleteCreditCard;

  @NonNull
  public final android.widget.RadioButton radioBtn;

  /**
   * Read when the views are bound, for the number and expiry texts; null clears both.
   */
  @Bindable
  protected com.calberio.android.eticketing.ui.resumes.CreditCardModelView mCreditCardModelView;

  /**
   * Sets the radio button's checked state on the next rebind.
   */
  @Bindable
  protected boolean mCreditCardselected;

  /**
   * Receives views already found in the inflated layout; the local field count is how many
   * observable fields the binding watches.
   */
  protected CreditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView creditCardExpiration, android.widget.LinearLayout creditCardItemContainer, android.widget.TextView creditCardNumber, android.widget.ImageView deleteCreditCard, android.widget.RadioButton radioBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardExpiration = creditCardExpiration;
    this.creditCardItemContainer = creditCardItemContainer;
    this.creditCardNumber = creditCardNumber;
    this.deleteCreditCard = deleteCreditCard;
    this.radioBtn = radioBtn;
  }

  public abstract void setCreditCardModelView(@Nullable com.calberio.android.eticketing.ui.resumes.CreditCardModelView creditCardModelView);

  @Nullable
  public com.calberio.android.eticketing.ui.resumes.CreditCardModelView getCreditCardModelView() {
    return mCreditCardModelView;
  }

  public abstract void setCreditCardselected(boolean creditCardselected);

  public boolean getCreditCardselected() {
    return mCreditCardselected;
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<CreditCardItemBinding>inflateInternal(inflater, R.layout.credit_card_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  public static CreditCardItemBinding bind(@NonNull View view) {
    return (CreditCardItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.credit_card_item);
  }
}
