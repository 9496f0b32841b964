/*
 * Binds the valid-tickets screen, exposing its scan button, loading spinner and ticket list, and
 * holds two bindable variables: the button callback and the loading flag. Subclasses implement the
 * setters and push the values into the views; the getters here only return the last value stored.
 * Instances come from the static inflate and bind factories, which all tie the binding to
 * R.layout.valid_tickets_fragment.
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
 * Binding of R.layout.valid_tickets_fragment: the wallet's tickets that can be validated, with the validate button.
 */
public abstract class ValidTicketsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnBottomScan;

  @NonNull
  public final android.widget.ProgressBar loading;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ticketsList;

  @Bindable
  protected com.calberio.sdk.tools.ButtonCallback mBottomButtonCallback;

  /**
   * Starts false and keeps the last value given to setIsLoading.
   */
  @Bindable
  protected boolean mIsLoading;

  protected ValidTicketsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button btnBottomScan, android.widget.ProgressBar loading, androidx.recyclerview.widget.RecyclerView ticketsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBottomScan = btnBottomScan;
    this.loading = loading;
    this.ticketsList = ticketsList;
  }

  public abstract void setBottomButtonCallback(@Nullable com.calberio.sdk.tools.ButtonCallback bottomButtonCallback);

  @Nullable
  public com.calberio.sdk.tools.ButtonCallback getBottomButtonCallback() {
    return mBottomButtonCallback;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ValidTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root only lends layout parameters unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return ViewDataBinding.<ValidTicketsFragmentBinding>inflateInternal(inflater, R.layout.valid_tickets_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ValidTicketsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static ValidTicketsFragmentBinding bind(@NonNull View view) {
    // The view must have been inflated from R.layout.valid_tickets_fragment for the cast to this
    // binding type to hold.
    return (ValidTicketsFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.valid_tickets_fragment);
  }
}
