/*
 * Declares the views of the saved-cards screen: the card list, a progress bar and a no-card
 * message. It holds one boolean loading flag and creates instances by inflating the layout or from
 * an inflated view. setIsLoading is implemented by ProfileCreditCardsFragmentBindingImpl. That
 * class only drives the progress bar, so the list and the message stay under the control of
 * whoever holds the binding.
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
 * Binding of R.layout.profile_credit_cards_fragment: the cards saved in the account, or a message when there is none.
 */
public abstract class ProfileCreditCardsFragmentBinding extends ViewDataBinding {
  /**
   * Not bound here; its adapter and contents come from the holder.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView creditCardsList;

  @NonNull
  public final android.widget.ProgressBar loading;

  /**
   * Not bound here either; its visibility is whatever the layout or the holder sets.
   */
  @NonNull
  public final android.widget.TextView noCreditCardLayout;

  /**
   * Last value passed to setIsLoading; false before any call.
   */
  @Bindable
  protected boolean mIsLoading;

  protected ProfileCreditCardsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView creditCardsList, android.widget.ProgressBar loading, android.widget.TextView noCreditCardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardsList = creditCardsList;
    this.loading = loading;
    this.noCreditCardLayout = noCreditCardLayout;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ProfileCreditCardsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot false the view is returned
    // unattached.
    return ViewDataBinding.<ProfileCreditCardsFragmentBinding>inflateInternal(inflater, R.layout.profile_credit_cards_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileCreditCardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container.
    return inflate(inflater, null, false);
  }

  public static ProfileCreditCardsFragmentBinding bind(@NonNull View view) {
    // Meant for a view inflated from profile_credit_cards_fragment; the cast relies on that.
    return (ProfileCreditCardsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.profile_credit_cards_fragment);
  }
}
