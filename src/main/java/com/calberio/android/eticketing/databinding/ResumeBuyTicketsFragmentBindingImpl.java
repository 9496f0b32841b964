/*
 * Creates the concrete basket-summary binding, tracks which adapter changed in mDirtyFlags, and
 * applies both adapters to their lists when the rebind runs. The setters set one bit each under
 * the object's lock, notify property listeners and schedule a rebind. executeBindings takes the
 * flags and clears them in one locked step, then assigns both adapters. The layout observes no
 * fields, so onFieldChange has nothing to react to.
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
 * Data binding of R.layout.resume_buy_tickets_fragment. Bit i of mDirtyFlags marks the i-th variable changed, bit 2 a
 * full rebind; any set bit rebinds all the views.
 */
public class ResumeBuyTicketsFragmentBindingImpl extends ResumeBuyTicketsFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is left for the root view.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set, and the constructor's invalidateAll replaces it with 4 before any
   * bind can run.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.products_list, 1);
    sViewsWithIds.put(R.id.total_price_text, 2);
    sViewsWithIds.put(R.id.credit_cards_list, 3);
    sViewsWithIds.put(R.id.accept_conditions_checkbox, 4);
    sViewsWithIds.put(R.id.validateButton, 5);
  }

  public ResumeBuyTicketsFragmentBindingImpl(DataBindingComponent component, View view) {
    // Six slots: the root at 0 plus the five id'd views at 1 to 5.
    this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
  }

  private ResumeBuyTicketsFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Casts follow the slots filled above, for example slot 3 is credit_cards_list; the 0 means no
    // observed fields.
    super(component, view, 0, (android.widget.CheckBox) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.Button) bindings[5]);
    setRootTag(view);
    // Schedules the first bind so both lists receive their adapters, still null at this point.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs; earlier bits are lost, which is harmless because any non-zero
      // value rebinds everything.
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
    // Returns true only for the two known ids; a variable of the wrong type fails the cast with
    // ClassCastException.
    if (BR.resumeProductAdapter == variableId) {
      setResumeProductAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
      return true;
    }
    if (BR.creditCardAdapter == variableId) {
      setCreditCardAdapter((com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setResumeProductAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter resumeProductAdapter) {
    this.mResumeProductAdapter = resumeProductAdapter;
    synchronized (this) {
      // Bit 0 (value 1) flags the product adapter; setCreditCardAdapter uses bit 1 (value 2).
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.resumeProductAdapter);
    // The views are not touched here; the adapter reaches productsList only when the scheduled
    // executeBindings runs.
    super.requestRebind();
  }

  @Override
  public void setCreditCardAdapter(@Nullable com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter creditCardAdapter) {
    this.mCreditCardAdapter = creditCardAdapter;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.creditCardAdapter);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Reading and clearing together means a setter called while binding runs leaves its bit for
      // the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    androidx.recyclerview.widget.RecyclerView.Adapter resumeProductAdapter = this.mResumeProductAdapter;
    com.calberio.android.eticketing.ui.resumes.CreditCardListAdapter creditCardAdapter = this.mCreditCardAdapter;
    // Any bit reassigns both adapters, even the unchanged one; a null adapter detaches that list's
    // content.
    if (dirtyFlags != 0L) {
      productsList.setAdapter(resumeProductAdapter);
      creditCardsList.setAdapter(creditCardAdapter);
    }
  }
}
