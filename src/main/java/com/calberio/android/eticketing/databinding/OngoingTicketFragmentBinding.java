/*
 * Gives typed access to the ongoing-ticket screen: the name and remaining-validations text views,
 * the nested binding of the remaining-time block and the OngoingContractItem the layout reads.
 * Writing the contract is left to a subclass through setCurrentContract, and getCurrentContract
 * returns the stored value, which may be null. Instances come from inflate, which builds the tree
 * and its binding together, or from bind on a view already inflated from this layout.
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
 * Binding of R.layout.ongoing_ticket_fragment: a ticket in use: its name, the validations left and the time left.
 */
public abstract class OngoingTicketFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final RemainingTimeBinding remainingTimeInfo;

  @NonNull
  public final android.widget.TextView remainingValidations;

  @Bindable
  protected com.calberio.android.eticketing.data.OngoingContractItem mCurrentContract;

  protected OngoingTicketFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView name, RemainingTimeBinding remainingTimeInfo, android.widget.TextView remainingValidations) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.remainingTimeInfo = remainingTimeInfo;
    this.remainingValidations = remainingValidations;
  }

  /**
   * Accepts null; what the screen shows for a null contract depends on the subclass's binding
   * pass.
   */
  public abstract void setCurrentContract(@Nullable com.calberio.android.eticketing.data.OngoingContractItem currentContract);

  @Nullable
  public com.calberio.android.eticketing.data.OngoingContractItem getCurrentContract() {
    return mCurrentContract;
  }

  @NonNull
  public static OngoingTicketFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<OngoingTicketFragmentBinding>inflateInternal(inflater, R.layout.ongoing_ticket_fragment, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OngoingTicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OngoingTicketFragmentBinding bind(@NonNull View view) {
    return (OngoingTicketFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ongoing_ticket_fragment);
  }
}
