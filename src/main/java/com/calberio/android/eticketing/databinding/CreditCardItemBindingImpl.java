/*
 * Applies the card model and the selected flag to the row's views. Each setter stores its value,
 * sets its dirty bit under the object lock and asks for a rebind. executeBindings then takes the
 * flags and clears them in one locked step before pushing the current values to the views.
 * Changing either variable refreshes the number, the expiry and the radio button together.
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
 * Data binding of R.layout.credit_card_item. Bit i of mDirtyFlags marks the i-th variable changed, bit 2 a
 * full rebind; any set bit rebinds all the views.
 */
public class CreditCardItemBindingImpl extends CreditCardItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;

  static {
    // Maps each view id to its slot in the array that mapBindings fills; slot 0 holds the root,
    // which is passed on as the container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.radio_btn, 1);
    sViewsWithIds.put(R.id.credit_card_number, 2);
    sViewsWithIds.put(R.id.credit_card_expiration, 3);
    sViewsWithIds.put(R.id.delete_credit_card, 4);
  }

  public CreditCardItemBindingImpl(DataBindingComponent component, View view) {
    // Five slots: the root plus the four views with ids.
    this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private CreditCardItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[4], (android.widget.RadioButton) bindings[1]);
    setRootTag(view);
    // Sets the full-rebind bit, so the first pass binds every view even before any variable is
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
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
    if (BR.creditCardModelView == variableId) {
      setCreditCardModelView((com.calberio.android.eticketing.ui.resumes.CreditCardModelView) variable);
      return true;
    }
    if (BR.creditCardselected == variableId) {
      setCreditCardselected((Boolean) variable);
      return true;
    }
    // Returning false tells the caller that this layout has no variable with that id.
    return false;
  }

  @Override
  public void setCreditCardModelView(@Nullable com.calberio.android.eticketing.ui.resumes.CreditCardModelView creditCardModelView) {
    this.mCreditCardModelView = creditCardModelView;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.creditCardModelView);
    super.requestRebind();
  }

  @Override
  public void setCreditCardselected(boolean creditCardselected) {
    this.mCreditCardselected = creditCardselected;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.creditCardselected);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so no field change triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are read and cleared under the lock. A setter that runs while the views are
      // being updated then sets a fresh bit and gets its own pass, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.calberio.android.eticketing.ui.resumes.CreditCardModelView creditCardModelView = this.mCreditCardModelView;
    boolean creditCardselected = this.mCreditCardselected;
    if (dirtyFlags != 0L) {
      // A null model sets null texts, which clears the number and the expiry.
      creditCardNumber.setText(creditCardModelView != null ? creditCardModelView.getCardNumber() : null);
      creditCardExpiration.setText(creditCardModelView != null ? creditCardModelView.getExpirationDate() : null);
      radioBtn.setChecked(creditCardselected);
    }
  }
}
