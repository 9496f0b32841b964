/*
 * Declares the SwitchCompat and the text variable that labels it. setText is left to the subclass,
 * which stores the label and schedules a rebind. Only the label is a variable: the on or off state
 * is not bound, so callers read it and listen for changes on switchValue directly. Instances come
 * from inflate, with or without a parent, or from bind on a view already inflated from this
 * layout; getText returns the last label set.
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
 * Binding of R.layout.filters_item_switch: one product filter to switch on or off.
 */
public abstract class FiltersItemSwitchBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchValue;

  @Bindable
  protected java.lang.String mText;

  protected FiltersItemSwitchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.SwitchCompat switchValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchValue = switchValue;
  }

  /**
   * Implementations must store the label and request a rebind; the switch shows it on the next
   * binding pass, not during this call.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static FiltersItemSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FiltersItemSwitchBinding>inflateInternal(inflater, R.layout.filters_item_switch, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FiltersItemSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FiltersItemSwitchBinding bind(@NonNull View view) {
    return (FiltersItemSwitchBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filters_item_switch);
  }
}
