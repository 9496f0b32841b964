/*
 * Declares the header TextView and the text variable that the layout binds. The concrete setText
 * lives in the subclass, which marks the text dirty and schedules a rebind. Callers get an
 * instance from inflate, with or without a parent, or from bind on a view already inflated from
 * this layout, and then set the text. getText returns the last value set, which may be null.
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
 * Binding of R.layout.filters_item_header: the title of a group of product filters.
 */
public abstract class FiltersItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView header;

  @Bindable
  protected java.lang.String mText;

  protected FiltersItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
  }

  /**
   * Implementations must store the value and request a rebind; the view changes only on the next
   * binding pass, not during this call.
   */
  public abstract void setText(@Nullable java.lang.String text);

  @Nullable
  public java.lang.String getText() {
    return mText;
  }

  @NonNull
  public static FiltersItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FiltersItemHeaderBinding>inflateInternal(inflater, R.layout.filters_item_header, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FiltersItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FiltersItemHeaderBinding bind(@NonNull View view) {
    return (FiltersItemHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.filters_item_header);
  }
}
