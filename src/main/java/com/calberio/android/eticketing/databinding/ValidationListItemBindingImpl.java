/*
 * Implements the validation row binding. setValidation stores the item, sets bit 0 of the dirty
 * mask, notifies observers and asks for a rebind. executeBindings snapshots and clears the mask
 * under the lock, then writes the title and the time into the two text views. The constructor
 * finds both views by id and marks everything dirty, so the first pass shows the current item.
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
 * Data binding of R.layout.validation_list_item. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class ValidationListItemBindingImpl extends ValidationListItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  /**
   * -1 sets every bit, so the binding counts as pending even before invalidateAll narrows the mask
   * to the full-rebind bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.dateInfo, 2);
  }

  public ValidationListItemBindingImpl(DataBindingComponent component, View view) {
    // The count of 3 covers the indexes 1 and 2 registered for title and dateInfo.
    this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private ValidationListItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // The views are passed in the superclass's parameter order, so dateInfo (index 2) comes before
    // title (index 1).
    super(component, view, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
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
    if (BR.validation == variableId) {
      setValidation((com.calberio.android.eticketing.ui.histories.HistoryItem.Validation) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setValidation(@Nullable com.calberio.android.eticketing.ui.histories.HistoryItem.Validation validation) {
    this.mValidation = validation;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.validation);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so no field change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Clearing the mask under the lock means a setValidation that runs during binding sets its
      // bit again and gets another rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    com.calberio.android.eticketing.ui.histories.HistoryItem.Validation validation = this.mValidation;
    if (dirtyFlags != 0L) {
      // The label resource takes the ticket count first and the product name second as format
      // arguments; a null validation clears both texts.
      title.setText(validation != null ? getRoot().getResources().getString(R.string.history_ticket_validated_label, validation.getNb(), validation.getName()) : null);
      // Only the time of day is shown, in short style for the device's default locale, so
      // validations made at the same time on different days read alike.
      dateInfo.setText(validation != null ? java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(validation.getTime()) : null);
    }
  }
}
