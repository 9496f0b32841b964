/*
 * Connects a HomeTicket to the row title. setItem stores the item, sets bit 0, notifies BR.item
 * observers and requests a rebind, while invalidateAll sets bit 1 alone. When executeBindings
 * finds any bit set, it hands the title view and the item to bindHomeTicketName, which builds the
 * shown text. The ticket_icon view is mapped and exposed but never bound here, so its image stays
 * as the layout or the caller left it.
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
 * Data binding of R.layout.home_bottom_sheet_item_ticket. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class HomeBottomSheetItemTicketBindingImpl extends HomeBottomSheetItemTicketBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    // Each listed id gets its own slot in the array mapBindings fills; slot 0 stays for the root,
    // so three slots are needed.
    sViewsWithIds.put(R.id.ticket_icon, 1);
    sViewsWithIds.put(R.id.title, 2);
  }

  public HomeBottomSheetItemTicketBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 3, sIncludes, sViewsWithIds));
  }

  private HomeBottomSheetItemTicketBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // Slots follow the id map: 1 is ticket_icon and 2 is title; the root in slot 0 is not passed
    // on.
    super(component, view, 0, (android.widget.ImageView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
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
    if (BR.item == variableId) {
      setItem((com.calberio.android.eticketing.data.home.HomeTicket) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setItem(@Nullable com.calberio.android.eticketing.data.home.HomeTicket item) {
    this.mItem = item;
    synchronized (this) {
      // OR keeps a pending full rebind: flags of 2 become 3, and one pass clears both.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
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
    com.calberio.android.eticketing.data.home.HomeTicket item = this.mItem;
    if (dirtyFlags != 0L) {
      // A null item skips the adapter call entirely, so a recycled row keeps its previous title
      // until a non-null item is set.
      if (item != null) {
        com.calberio.android.eticketing.ui.home.HomeItemDataBindingAdapters.bindHomeTicketName(title, item);
      }
    }
  }
}
