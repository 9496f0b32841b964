/*
 * Implements the valid-tickets binding with one dirty bit mask guarded by the instance lock. Each
 * setter stores its value, sets its bit, notifies property observers and asks for a rebind.
 * executeBindings later snapshots and clears the mask, then pushes the current values into the
 * spinner and the scan button. The constructor finds the three views by id, then marks everything
 * dirty so the first pass shows the initial values.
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
 * Data binding of R.layout.valid_tickets_fragment. Bit i of mDirtyFlags marks the i-th variable changed, bit 2 a
 * full rebind; any set bit rebinds all the views.
 */
public class ValidTicketsFragmentBindingImpl extends ValidTicketsFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /**
   * -1 sets every bit, so the binding counts as pending even before invalidateAll narrows the mask
   * to the full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // The values are indexes into the array mapBindings returns; the count of 4 passed below
    // covers indexes 0 to 3.
    sViewsWithIds.put(R.id.tickets_list, 1);
    sViewsWithIds.put(R.id.loading, 2);
    sViewsWithIds.put(R.id.btn_bottom_scan, 3);
  }

  public ValidTicketsFragmentBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  private ValidTicketsFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // The array is read in the superclass's parameter order (button, progress bar, list), not in
    // the order the ids were registered.
    super(component, view, 0, (android.widget.Button) bindings[3], (android.widget.ProgressBar) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[1]);
    setRootTag(view);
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
    if (BR.bottomButtonCallback == variableId) {
      setBottomButtonCallback((com.calberio.sdk.tools.ButtonCallback) variable);
      return true;
    }
    if (BR.isLoading == variableId) {
      // The cast unboxes, so the variable must be a non-null Boolean; a null cannot be unboxed and
      // throws.
      setIsLoading((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setBottomButtonCallback(@Nullable com.calberio.sdk.tools.ButtonCallback bottomButtonCallback) {
    this.mBottomButtonCallback = bottomButtonCallback;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.bottomButtonCallback);
    super.requestRebind();
  }

  @Override
  public void setIsLoading(boolean isLoading) {
    this.mIsLoading = isLoading;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.isLoading);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable field is watched and there is never a field
    // change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The mask is copied and cleared under the lock, so a setter that runs during binding sets
      // its bit again and the next rebind applies its change instead of losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.calberio.sdk.tools.ButtonCallback bottomButtonCallback = this.mBottomButtonCallback;
    boolean isLoading = this.mIsLoading;
    if (dirtyFlags != 0L) {
      loading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
      // A null callback removes the click listener; otherwise each click is forwarded to the
      // callback's onClick. Both views are rebound whichever bit is set: a mask of 2 from
      // setIsLoading also resets the listener.
      btnBottomScan.setOnClickListener(bottomButtonCallback != null ? bottomButtonCallback::onClick : null);
    }
  }
}
