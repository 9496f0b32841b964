/*
 * Binds a history section header by formatting the date of a HistoryItem.Header into its single
 * MaterialTextView through BindingAdapters.dateFormat. setItem stores the header and marks bit
 * 0x1, invalidateAll marks 0x2, and executeBindings acts on either one under the same mask.
 */
package com.calberio.android.eticketing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calberio.model.eticketing.BR;
import com.calberio.android.eticketing.binding.BindingAdapters;
import com.calberio.android.eticketing.ui.histories.HistoryItem;

import java.util.Date;

public class ValidationHistoryHeaderBindingImpl
  extends ValidationHistoryHeaderBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  
  public ValidationHistoryHeaderBindingImpl(DataBindingComponent component, View view)
  {
    this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
  }
  
  private ValidationHistoryHeaderBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // The 0 declares no observable slots, since the header binds no observables.
    super(component, view, 0, (MaterialTextView)bindings[0]);
    this.textView.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      return this.mDirtyFlags != 0L;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object value)
  {
    boolean bool = true;
    if (BR.item == variableId) {
      setItem((HistoryItem.Header)value);
    } else {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public void setItem(HistoryItem.Header item)
  {
    this.mItem = item;
    synchronized (this)
    {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = this.mDirtyFlags;
      // Copying and clearing under the lock lets a setItem that arrives during this pass schedule
      // another pass.
      this.mDirtyFlags = 0L;
    }
    HistoryItem.Header header = this.mItem;
    Date date = null;
    // A null header leaves date null, and that null is still passed to dateFormat below.
    if (((dirtyFlags & 0x3) != 0L) && (header != null)) {
      date = header.getDate();
    }
    if ((dirtyFlags & 0x3) != 0L) {
      BindingAdapters.dateFormat(this.textView, date);
    }
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Always false: no observables are registered, so no field change can require a rebind.
    return false;
  }
}
