/*
 * Turns a PaymentState into one of two fixed sets of image and texts. setData stores the state,
 * sets bit 0 under the lock and asks for a rebind. executeBindings clears the flags and, if any
 * bit was set and a state is present, writes all four views from the same choice. There is no
 * included layout and no observable field, so the binding has nothing else to update.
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
 * Data binding of R.layout.payment_confirmation_fragment. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class PaymentConfirmationFragmentBindingImpl extends PaymentConfirmationFragmentBinding {
  /**
   * No included layouts, so mapBindings fills only the root and the four id'd views, five slots in
   * all.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits set until the constructor's invalidateAll narrows this to bit 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.payment_state_img, 1);
    sViewsWithIds.put(R.id.payment_state_title, 2);
    sViewsWithIds.put(R.id.payment_state_desc, 3);
    sViewsWithIds.put(R.id.button, 4);
  }

  public PaymentConfirmationFragmentBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 5, sIncludes, sViewsWithIds));
  }

  private PaymentConfirmationFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Index order follows sViewsWithIds: 4 is the button, 3 the description, 1 the image and 2 the
    // title, passed in the order of the super constructor's parameters.
    super(component, view, 0, (android.widget.Button) bindings[4], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A whole-number assignment is enough, since any non-zero value makes the next pass rewrite
      // the views.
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
    if (BR.data == variableId) {
      setData((com.calberio.android.eticketing.data.PaymentState) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setData(@Nullable com.calberio.android.eticketing.data.PaymentState data) {
    this.mData = data;
    synchronized (this) {
      // Locked so that a change during a running pass is kept for the next one.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.data);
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
    com.calberio.android.eticketing.data.PaymentState data = this.mData;
    if (dirtyFlags != 0L) {
      // A null state writes nothing, and every view keeps what an earlier state or the layout gave
      // it.
      if (data != null) {
        // An identity test on the enum: PAID picks the success image and the three success texts,
        // and every other state picks the error ones.
        boolean paid = data == com.calberio.android.eticketing.data.PaymentState.PAID;
        paymentStateImg.setImageResource(paid ? R.drawable.ic_payment_ok : R.drawable.ic_payment_error);
        paymentStateTitle.setText(paid ? R.string.mTicket_payment_success_title : R.string.mTicket_payment_error_title);
        paymentStateDesc.setText(paid ? R.string.mTicket_payment_success_subtitle : R.string.mTicket_payment_error_subtitle);
        button.setText(paid ? R.string.mTicket_payment_success_next_btn : R.string.mTicket_payment_error_next_btn);
      }
    }
  }
}
