/*
 * Keeps the radio button and the visibility of the card-saving block in step with two booleans.
 * Each setter stores its value, sets its own dirty bit and asks for a rebind. executeBindings then
 * reads both values together and rewrites the views, and finally runs the pass of the included
 * RegisterPaymentMeansBinding. The dirty flags are shared across threads and are touched only
 * under this object's monitor.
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
 * Data binding of R.layout.other_payment_means. Bit i of mDirtyFlags marks the i-th variable changed, bit 2 a
 * full rebind; any set bit rebinds all the views.
 */
public class OtherPaymentMeansBindingImpl extends OtherPaymentMeansBinding {
  /**
   * The register_payment_means include under the view at index 0 is stored at index 3, next to the
   * container at 1 and the radio button at 2.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * All bits set until the constructor's invalidateAll narrows this to the full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[] {"register_payment_means"}, new int[] {3}, new int[] {R.layout.register_payment_means});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.other_payment_means_container, 1);
    sViewsWithIds.put(R.id.radio_btn, 2);
  }

  public OtherPaymentMeansBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  private OtherPaymentMeansBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    super(component, view, 0, (android.widget.LinearLayout) bindings[1], (android.widget.RadioButton) bindings[2], (RegisterPaymentMeansBinding) bindings[3]);
    // Makes the included binding a child of this one, so it belongs to this binding's update
    // cycle.
    setContainedBinding(this.registerCardContainer);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets bit 2 alone and leaves bits 0 and 1 clear. Because executeBindings only tests for
      // non-zero, this still rewrites both views.
      mDirtyFlags = 4L;
    }
    // The child is invalidated as well, so its pass also runs in full.
    registerCardContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here as well.
    if (registerCardContainer.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (BR.otherPaymentMeansSelected == variableId) {
      // Cast and then unboxed, so the value must be a non-null Boolean; a null throws
      // NullPointerException.
      setOtherPaymentMeansSelected((Boolean) variable);
      return true;
    }
    if (BR.displayOneClick == variableId) {
      setDisplayOneClick((Boolean) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setOtherPaymentMeansSelected(boolean otherPaymentMeansSelected) {
    this.mOtherPaymentMeansSelected = otherPaymentMeansSelected;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.otherPaymentMeansSelected);
    super.requestRebind();
  }

  @Override
  public void setDisplayOneClick(boolean displayOneClick) {
    this.mDisplayOneClick = displayOneClick;
    synchronized (this) {
      // Each setter ORs in only its own bit, so a pending change from the other setter is not
      // cleared.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.displayOneClick);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passed on so the included binding uses the same lifecycle owner.
    registerCardContainer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Both fields are read once, after the flags are cleared, so a single pass works from one
    // consistent pair.
    boolean otherPaymentMeansSelected = this.mOtherPaymentMeansSelected;
    boolean displayOneClick = this.mDisplayOneClick;
    if (dirtyFlags != 0L) {
      radioBtn.setChecked(otherPaymentMeansSelected);
      // Visible only when both are true. For example, selected true with displayOneClick false
      // gives GONE, and so does selected false with displayOneClick true.
      registerCardContainer.getRoot().setVisibility(otherPaymentMeansSelected && displayOneClick ? View.VISIBLE : View.GONE);
    }
    // Outside the dirty check, so the child binds its own changes even when neither boolean
    // changed.
    executeBindingsOn(registerCardContainer);
  }
}
