/*
 * Pushes the text variable into the switch label. setText stores the string, sets bit 0 of
 * mDirtyFlags, notifies BR.text observers and requests a rebind, while invalidateAll sets bit 1
 * alone. executeBindings takes and clears the flags under the lock and, if any bit was set, writes
 * mText as the switch's text. setVariable sends BR.text to setText and turns down every other id,
 * so list code can bind generically.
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
 * Data binding of R.layout.filters_item_switch. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class FiltersItemSwitchBindingImpl extends FiltersItemSwitchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;

  public FiltersItemSwitchBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
  }

  private FiltersItemSwitchBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // No ids are listed, so slot 0 is the root view: the SwitchCompat itself is the whole layout.
    super(component, view, 0, (androidx.appcompat.widget.SwitchCompat) bindings[0]);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    if (BR.text == variableId) {
      setText((java.lang.String) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setText(@Nullable java.lang.String text) {
    this.mText = text;
    synchronized (this) {
      // OR keeps a pending full rebind: with flags at 2 this gives 3, and the next pass clears
      // both bits at once.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.text);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    java.lang.String text = this.mText;
    // Any set bit rewrites the label. Example: construction gives 2, setText("Night") gives 3, one
    // pass shows Night and resets the flags to 0.
    if (dirtyFlags != 0L) {
      // Only the label is written; a rebind leaves the checked state unchanged, so the user's
      // choice survives a new label.
      switchValue.setText(text);
    }
  }
}
