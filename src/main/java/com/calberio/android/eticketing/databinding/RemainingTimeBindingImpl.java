/*
 * Shows a count of seconds as elapsed-time text and keeps it current. The setter stores the
 * ObservableLong and registers a listener on it in slot 0. A later change of the value reaches
 * onFieldChange, which sets bit 0 and so leads to another executeBindings. Each pass reads the
 * current value, clamps it at zero and formats it with DateUtils.formatElapsedTime.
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
 * Data binding of R.layout.remaining_time. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class RemainingTimeBindingImpl extends RemainingTimeBinding {
  /**
   * No included layouts; mapBindings fills the root, the title and the time text, three slots.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits set until the constructor's invalidateAll replaces them with bit 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.timer_title, 1);
    sViewsWithIds.put(R.id.textView, 2);
  }

  public RemainingTimeBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private RemainingTimeBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Local field count 1 reserves the single observable slot used by updateRegistration(0, ...).
    super(component, view, 1, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any non-zero value rebinds, so the full-rebind bit alone is enough.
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
    if (BR.contractRemainingTime == variableId) {
      setContractRemainingTime((androidx.databinding.ObservableLong) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setContractRemainingTime(@Nullable androidx.databinding.ObservableLong contractRemainingTime) {
    // Moves slot 0's listener from the previous ObservableLong to this one, or removes it for
    // null, so only the current value triggers rebinds.
    updateRegistration(0, contractRemainingTime);
    this.mContractRemainingTime = contractRemainingTime;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.contractRemainingTime);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        // Bit 0 is shared with the setter, and both cases lead to the same rewrite of the text.
        mDirtyFlags |= 1L;
      }
      // Returning true asks the framework to schedule a rebind for this change.
      return true;
    }
    // No other slot exists, so any other id is ignored.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    androidx.databinding.ObservableLong contractRemainingTime = this.mContractRemainingTime;
    if (dirtyFlags != 0L) {
      // Read at bind time, so the text shows the latest value, not the value at registration. No
      // ObservableLong counts as 0 seconds.
      long seconds = contractRemainingTime != null ? contractRemainingTime.get() : 0L;
      // Negative values are clamped to 0. For example, 3725 gives "1:02:05", 65 gives "01:05", and
      // -5 or null gives "00:00".
      textView.setText(android.text.format.DateUtils.formatElapsedTime(Math.max(seconds, 0L)));
    }
  }
}
