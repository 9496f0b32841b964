/*
 * Fills the title, message and action button from an EticketMessage. setTicketError stores the
 * message, sets bit 0, notifies BR.ticketError observers and requests a rebind, while
 * invalidateAll sets bit 1 alone. On any set bit, executeBindings reads the title, subtitle and
 * action label resource ids and the callback, resolves each id through the root's resources and
 * rewrites all three views together. A missing label hides the button, and a missing callback
 * clears its listener, so every pass leaves the views matching the current message.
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
 * Data binding of R.layout.mticket_error_view. Bit i of mDirtyFlags marks the i-th variable changed, bit 1 a
 * full rebind; any set bit rebinds all the views.
 */
public class MticketErrorViewBindingImpl extends MticketErrorViewBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.message, 2);
    // The root keeps slot 0, so three ids need an array of four slots.
    sViewsWithIds.put(R.id.retryButton, 3);
  }

  public MticketErrorViewBindingImpl(DataBindingComponent component, View view) {
    this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
  }

  private MticketErrorViewBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
    // The constructor takes message, retryButton and title in that order, while the id map puts
    // title in slot 1, message in 2 and retryButton in 3, so the slots are passed as 2, 3, 1.
    super(component, view, 0, (android.widget.TextView) bindings[2], (android.widget.Button) bindings[3], (android.widget.TextView) bindings[1]);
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
    if (BR.ticketError == variableId) {
      setTicketError((com.calberio.android.eticketing.ui.common.EticketMessage) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setTicketError(@Nullable com.calberio.android.eticketing.ui.common.EticketMessage ticketError) {
    this.mTicketError = ticketError;
    synchronized (this) {
      // OR keeps a pending full rebind: flags of 2 become 3.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.ticketError);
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
    com.calberio.android.eticketing.ui.common.EticketMessage ticketError = this.mTicketError;
    if (dirtyFlags != 0L) {
      android.content.res.Resources resources = getRoot().getResources();
      // Each part is read through a null check, so a null message clears all three texts and hides
      // the button instead of failing.
      Integer titleRes = ticketError != null ? ticketError.getTitleRes() : null;
      Integer subtitleRes = ticketError != null ? ticketError.getSubtitleRes() : null;
      Integer actionRes = ticketError != null ? ticketError.getActionLabelRes() : null;
      final kotlin.jvm.functions.Function0<kotlin.Unit> action = ticketError != null ? ticketError.getActionCallback() : null;
      // getString takes the unboxed id; a null id sets the text to null, which shows nothing.
      title.setText(titleRes != null ? resources.getString(titleRes) : null);
      message.setText(subtitleRes != null ? resources.getString(subtitleRes) : null);
      retryButton.setText(actionRes != null ? resources.getString(actionRes) : null);
      // Label and visibility share one test: with no label id the button is GONE even when a
      // callback exists.
      retryButton.setVisibility(actionRes != null ? View.VISIBLE : View.GONE);
      // The lambda captures the final local, so a click runs the callback of the message current
      // at this pass; a null callback removes any earlier listener.
      retryButton.setOnClickListener(action != null ? v -> action.invoke() : null);
    }
  }
}
