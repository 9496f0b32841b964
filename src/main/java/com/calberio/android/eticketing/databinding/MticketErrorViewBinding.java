/*
 * Exposes the title, message and action button of the message layout and holds the EticketMessage
 * that fills them. The subclass's setTicketError stores the message and schedules a rebind that
 * turns its string resource ids into text, shows the button only when an action label exists and
 * wires the callback to clicks. Callers obtain an instance through inflate or bind and then set
 * the message; getTicketError returns the one last set, which may be null.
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
 * Binding of R.layout.mticket_error_view: a ticketing message shown in place of the content: title, text and action button.
 */
public abstract class MticketErrorViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView message;

  /**
   * Its label, visibility and click listener are all replaced on every binding pass, so changes
   * made from outside last only until the next rebind.
   */
  @NonNull
  public final android.widget.Button retryButton;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.calberio.android.eticketing.ui.common.EticketMessage mTicketError;

  protected MticketErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView message, android.widget.Button retryButton, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.retryButton = retryButton;
    this.title = title;
  }

  /**
   * Implementations must store the message and request a rebind; the views change on the next
   * binding pass.
   */
  public abstract void setTicketError(@Nullable com.calberio.android.eticketing.ui.common.EticketMessage ticketError);

  @Nullable
  public com.calberio.android.eticketing.ui.common.EticketMessage getTicketError() {
    return mTicketError;
  }

  @NonNull
  public static MticketErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<MticketErrorViewBinding>inflateInternal(inflater, R.layout.mticket_error_view, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MticketErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MticketErrorViewBinding bind(@NonNull View view) {
    return (MticketErrorViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mticket_error_view);
  }
}
