/*
 * Holds the five views of the basket summary and the two adapters for its lists. The views are
 * found once and handed to the constructor, so they never change. The adapters change only through
 * the abstract setters, which the concrete subclass implements to mark them dirty, and on its next
 * rebind it puts them into productsList and creditCardsList. The getters return whatever was last
 * set, or null before that. Instances come only from the static inflate and bind methods, which
 * resolve the layout through the default binding component.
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
 * Binding of R.layout.resume_buy_tickets_fragment: the basket before payment: its products, the cards to pay with, the total, the terms to accept and the pay button.
 */
public abstract class ResumeBuyTicketsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.CheckBox acceptConditionsCheckbox;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView creditCardsList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView productsList;

  @NonNull
  public final android.widget.TextView totalPriceText;

  @NonNull
  public final android.widget.Button validateButton;

  /**
   * Accepts any RecyclerView.Adapter, unlike mCreditCardAdapter which must be a
   * CreditCardListAdapter; write it through setResumeProductAdapter so the change is flagged and
   * reaches productsList.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mResumeProductAdapter;

  @Bindable
  protected com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter mCreditCardAdapter;

  /**
   * Receives views already located by the subclass; _localFieldCount is the number of observed
   * fields, which the subclass passes as zero.
   */
  protected ResumeBuyTicketsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.CheckBox acceptConditionsCheckbox, androidx.recyclerview.widget.RecyclerView creditCardsList, androidx.recyclerview.widget.RecyclerView productsList, android.widget.TextView totalPriceText, android.widget.Button validateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptConditionsCheckbox = acceptConditionsCheckbox;
    this.creditCardsList = creditCardsList;
    this.productsList = productsList;
    this.totalPriceText = totalPriceText;
    this.validateButton = validateButton;
  }

  /**
   * Implementations must store the adapter, flag it dirty and request a rebind; passing null
   * empties productsList on that rebind.
   */
  public abstract void setResumeProductAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter resumeProductAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getResumeProductAdapter() {
    return mResumeProductAdapter;
  }

  public abstract void setCreditCardAdapter(@Nullable com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter creditCardAdapter);

  @Nullable
  public com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter getCreditCardAdapter() {
    return mCreditCardAdapter;
  }

  @NonNull
  public static ResumeBuyTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; the caller adds the returned
    // root view itself.
    return ViewDataBinding.<ResumeBuyTicketsFragmentBinding>inflateInternal(inflater, R.layout.resume_buy_tickets_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ResumeBuyTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters take effect only once the view
    // is added to a container.
    return inflate(inflater, null, false);
  }

  public static ResumeBuyTicketsFragmentBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from resume_buy_tickets_fragment.
    return (ResumeBuyTicketsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.resume_buy_tickets_fragment);
  }
}
