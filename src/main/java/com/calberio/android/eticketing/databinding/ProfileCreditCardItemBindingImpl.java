/*
 * Writes one saved card into its row. setCard stores the card and marks bit 0 under the lock, and
 * a later executeBindings wraps the card in a new CreditCardModelView and copies its number and
 * expiry texts. A null card clears both texts. The delete icon is never touched.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.BR;
import com.calberio.android.eticketing.R;

/**
 * Data binding of R.layout.profile_credit_card_item. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class ProfileCreditCardItemBindingImpl extends ProfileCreditCardItemBinding {
  /**
   * No included layouts; mapBindings fills the root and three id'd views, four slots.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits set until the constructor's invalidateAll replaces them with bit 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.credit_card_number, 1);
    sViewsWithIds.put(R.id.credit_card_expiration, 2);
    sViewsWithIds.put(R.id.delete_credit_card, 3);
  }

  public ProfileCreditCardItemBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  private ProfileCreditCardItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Slot 2 is the expiry, 1 the number and 3 the delete icon, in the super constructor's
    // parameter order.
    super(component, view, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1], (android.widget.ImageView) bindings[3]);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned, not OR-ed, because any non-zero value rebinds every view.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.card == variableId) {
      setCard((com.calberio.android.eticketing.data.SavedCard) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setCard(@Nullable com.calberio.android.eticketing.data.SavedCard card) {
    this.mCard = card;
    synchronized (this) {
      // Under the lock so a change arriving during a pass is kept for the next one.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.card);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change is handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.calberio.android.eticketing.data.SavedCard card = this.mCard;
    if (dirtyFlags != 0L) {
      // A new CreditCardModelView is built on every pass that has a dirty bit and is not kept
      // afterwards, so the texts always come from the current card.
      com.calberio.android.eticketing.ui.resumes.CreditCardModelView view = card != null ? new com.calberio.android.eticketing.ui.resumes.CreditCardModelView(card) : null;
      // With no card, setText(null) leaves both TextViews empty instead of showing the previous
      // card.
      creditCardNumber.setText(view != null ? view.getCardNumber() : null);
      creditCardExpiration.setText(view != null ? view.getExpirationDate() : null);
    }
  }
}
