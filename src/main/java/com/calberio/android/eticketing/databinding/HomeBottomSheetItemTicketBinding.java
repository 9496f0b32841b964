/*
 * Exposes the ticket icon and title text view of one home-sheet row and holds the HomeTicket the
 * row shows. The subclass implements setItem, which records the item and schedules a rebind that
 * fills the title through HomeItemDataBindingAdapters.bindHomeTicketName. The icon is never set by
 * a binding pass, so any change to it is up to the caller. Instances come from inflate or, for a
 * view already inflated from this layout, from bind; getItem returns the last item set.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.android.eticketing.R;

/**
 * Binding of R.layout.home_bottom_sheet_item_ticket: the tickets of one product on the home sheet ("3 tickets Single trip").
 */
public abstract class HomeBottomSheetItemTicketBinding extends ViewDataBinding {
  /**
   * No binding expression writes to this view; it is exposed for code that sets the image itself.
   */
  @NonNull
  public final android.widget.ImageView ticketIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;

  @Bindable
  protected com.calberio.android.eticketing.data.home.HomeTicket mItem;

  protected HomeBottomSheetItemTicketBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ticketIcon, androidx.appcompat.widget.AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketIcon = ticketIcon;
    this.title = title;
  }

  /**
   * Implementations must store the item and request a rebind; the title changes on the next
   * binding pass, not during this call.
   */
  public abstract void setItem(@Nullable com.calberio.android.eticketing.data.home.HomeTicket item);

  @Nullable
  public com.calberio.android.eticketing.data.home.HomeTicket getItem() {
    return mItem;
  }

  @NonNull
  public static HomeBottomSheetItemTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HomeBottomSheetItemTicketBinding>inflateInternal(inflater, R.layout.home_bottom_sheet_item_ticket, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeBottomSheetItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HomeBottomSheetItemTicketBinding bind(@NonNull View view) {
    return (HomeBottomSheetItemTicketBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_bottom_sheet_item_ticket);
  }
}
