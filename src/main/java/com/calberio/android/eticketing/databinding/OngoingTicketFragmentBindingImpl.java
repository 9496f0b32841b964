/*
 * Binds one OngoingContractItem to the ongoing-ticket screen. setCurrentContract stores the item
 * and marks it dirty, and the framework later calls executeBindings. That pass writes the name and
 * the remaining-validations line, hands the remaining time to the included RemainingTimeBinding,
 * and then runs that child's own pass. The setters and the binding pass share mDirtyFlags, and
 * both reach it only while holding this object's monitor.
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
 * Data binding of R.layout.ongoing_ticket_fragment. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class OngoingTicketFragmentBindingImpl extends OngoingTicketFragmentBinding {
  /**
   * mapBindings looks for the "remaining_time" include under the view at index 0 and stores its
   * binding at index 3.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * The name view goes to index 1 and remaining_validations to index 2, the same indices the
   * private constructor casts.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits set, so everything counts as dirty until the constructor's invalidateAll replaces
   * this with the full-rebind bit alone.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"remaining_time"}, new int[] {3}, new int[] {R.layout.remaining_time});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.name, 1);
    sViewsWithIds.put(R.id.remaining_validations, 2);
  }

  public OngoingTicketFragmentBindingImpl(DataBindingComponent component, View view) {
    // The array has 4 slots: the root, the two id'd views and the included binding.
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  private OngoingTicketFragmentBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (android.widget.TextView) bindings[1], (RemainingTimeBinding) bindings[3], (android.widget.TextView) bindings[2]);
    // Makes the included binding a child of this one, so it belongs to this binding's update
    // cycle.
    setContainedBinding(this.remainingTimeInfo);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigned rather than OR-ed: any set bit makes executeBindings rewrite every view, so
      // earlier per-variable bits add nothing.
      mDirtyFlags = 2L;
    }
    // The child is invalidated too, so its views are redrawn on the next pass even though this
    // class writes none of them.
    remainingTimeInfo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Work still pending in the included layout counts as pending here.
    if (remainingTimeInfo.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.currentContract == variableId) {
      setCurrentContract((com.calberio.android.eticketing.data.OngoingContractItem) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setCurrentContract(@Nullable com.calberio.android.eticketing.data.OngoingContractItem currentContract) {
    this.mCurrentContract = currentContract;
    synchronized (this) {
      // Taken under the lock so a change that arrives while executeBindings reads and clears the
      // flags is kept and leads to another pass.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.currentContract);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included binding uses the same lifecycle owner as this one.
    remainingTimeInfo.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered here (local field count 0), so no field change is
    // handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.calberio.android.eticketing.data.OngoingContractItem currentContract = this.mCurrentContract;
    if (dirtyFlags != 0L) {
      name.setText(currentContract != null ? currentContract.getName() : null);
      // The count is unboxed only after the null check. With 3 left, getQuantityString picks the
      // plural form for 3 and also formats 3 into it. With no contract or no count, the line is
      // hidden (GONE) instead of showing empty.
      Integer left = currentContract != null ? currentContract.getRemainingValidations() : null;
      remainingValidations.setText(left != null ? getRoot().getResources().getQuantityString(R.plurals.mticket_remaining_validations, left, left) : null);
      remainingValidations.setVisibility(left != null ? View.VISIBLE : View.GONE);
      remainingTimeInfo.setContractRemainingTime(currentContract != null ? currentContract.getRemainingTime() : null);
    }
    // Runs outside the dirty check, so the child's own changes, such as its remaining time
    // ticking, still bind when nothing here changed.
    executeBindingsOn(remainingTimeInfo);
  }
}
