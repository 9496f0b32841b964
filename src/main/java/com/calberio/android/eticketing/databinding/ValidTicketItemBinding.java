/*
 * Holds the thirteen views of one wallet ticket row and two variables: the PortfolioItem shown and
 * a ButtonCallback. Both variables change only through the abstract setters, which the concrete
 * subclass implements to flag them and request a rebind. The getters return the last values set,
 * or null before any set. The views are fixed at construction and are public, so callers can also
 * change them directly, for example to show or hide the passenger controls. Rows are made through
 * the static inflate methods or by wrapping an inflated view with bind.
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
 * Binding of R.layout.valid_ticket_item: one ticket of the wallet to select for validation (its picture, name, remaining trips, expiry, lock and selection marks, and the passenger count of a multi-validation).
 */
public abstract class ValidTicketItemBinding extends ViewDataBinding {
  /**
   * Public views stay valid for the binding's lifetime; only their content and visibility change.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView check;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView hourglass;

  @NonNull
  public final android.widget.FrameLayout imageView;

  @NonNull
  public final android.widget.Button minusButton;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView nbPassengers;

  @NonNull
  public final android.widget.Button plusButton;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView quantity;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView ticketCaption;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView ticketExpiration;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView ticketInfo;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView ticketName;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView ticketOngoing;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView ticketSelection;

  /**
   * Write it through setContract so the change is flagged and reaches the views on the next
   * rebind.
   */
  @Bindable
  protected com.calberio.android.eticketing.data.porfolio.PortfolioItem mContract;

  /**
   * Kept and returned by getTicketSelectCallback; only the subclass uses it when binding.
   */
  @Bindable
  protected com.calberio.sdk.tools.ButtonCallback mTicketSelectCallback;

  /**
   * Views are passed in alphabetical order of field name, not layout order, so a subclass must
   * supply them in exactly this order or fields get the wrong views.
   */
  protected ValidTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView check, androidx.appcompat.widget.AppCompatImageView hourglass, android.widget.FrameLayout imageView, android.widget.Button minusButton, com.google.android.material.textview.MaterialTextView nbPassengers, android.widget.Button plusButton, com.google.android.material.textview.MaterialTextView quantity, com.google.android.material.textview.MaterialTextView ticketCaption, com.google.android.material.textview.MaterialTextView ticketExpiration, com.google.android.material.textview.MaterialTextView ticketInfo, com.google.android.material.textview.MaterialTextView ticketName, com.google.android.material.textview.MaterialTextView ticketOngoing, com.google.android.material.textview.MaterialTextView ticketSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.hourglass = hourglass;
    this.imageView = imageView;
    this.minusButton = minusButton;
    this.nbPassengers = nbPassengers;
    this.plusButton = plusButton;
    this.quantity = quantity;
    this.ticketCaption = ticketCaption;
    this.ticketExpiration = ticketExpiration;
    this.ticketInfo = ticketInfo;
    this.ticketName = ticketName;
    this.ticketOngoing = ticketOngoing;
    this.ticketSelection = ticketSelection;
  }

  /**
   * Implementations must store the item, flag it dirty and request a rebind; null is allowed.
   */
  public abstract void setContract(@Nullable com.calberio.android.eticketing.data.porfolio.PortfolioItem contract);

  @Nullable
  public com.calberio.android.eticketing.data.porfolio.PortfolioItem getContract() {
    return mContract;
  }

  /**
   * Implementations must store the callback, flag it dirty and request a rebind; null is allowed.
   */
  public abstract void setTicketSelectCallback(@Nullable com.calberio.sdk.tools.ButtonCallback ticketSelectCallback);

  @Nullable
  public com.calberio.sdk.tools.ButtonCallback getTicketSelectCallback() {
    return mTicketSelectCallback;
  }

  @NonNull
  public static ValidTicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters for the row's root view.
    return ViewDataBinding.<ValidTicketItemBinding>inflateInternal(inflater, R.layout.valid_ticket_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ValidTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters take effect only once the row
    // is added to a container.
    return inflate(inflater, null, false);
  }

  public static ValidTicketItemBinding bind(@NonNull View view) {
    // The cast holds only if view was inflated from valid_ticket_item.
    return (ValidTicketItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.valid_ticket_item);
  }
}
