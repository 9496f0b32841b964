/*
 * Declares the views of one saved-card row in the profile, the masked number, the expiry and a
 * delete icon, plus the SavedCard they show. Instances are created by inflating the layout or from
 * an inflated view. setCard is implemented by ProfileCreditCardItemBindingImpl, which formats the
 * card through CreditCardModelView on the next binding pass.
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
 * Binding of R.layout.profile_credit_card_item: a card saved in the account (masked number, expiry, delete button).
 */
public abstract class ProfileCreditCardItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView creditCardExpiration;

  @NonNull
  public final android.widget.TextView creditCardNumber;

  /**
   * The binding never writes this view; only the holder of the binding gives it behaviour.
   */
  @NonNull
  public final android.widget.ImageView deleteCreditCard;

  /**
   * Card last passed to setCard; null until then.
   */
  @Bindable
  protected com.calberio.android.eticketing.data.SavedCard mCard;

  protected ProfileCreditCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView creditCardExpiration, android.widget.TextView creditCardNumber, android.widget.ImageView deleteCreditCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardExpiration = creditCardExpiration;
    this.creditCardNumber = creditCardNumber;
    this.deleteCreditCard = deleteCreditCard;
  }

  /**
   * The texts change only on the next binding pass, not during this call.
   */
  public abstract void setCard(@Nullable com.calberio.android.eticketing.data.SavedCard card);

  @Nullable
  public com.calberio.android.eticketing.data.SavedCard getCard() {
    return mCard;
  }

  @NonNull
  public static ProfileCreditCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the row is returned
    // unattached.
    return ViewDataBinding.<ProfileCreditCardItemBinding>inflateInternal(inflater, R.layout.profile_credit_card_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileCreditCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, null, false);
  }

  public static ProfileCreditCardItemBinding bind(@NonNull View view) {
    // Meant for a view inflated from profile_credit_card_item; the cast relies on that.
    return (ProfileCreditCardItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.profile_credit_card_item);
  }
}
