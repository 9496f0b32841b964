/*
 * Gives typed access to the title view of the search_item_header layout, plus the static entry
 * points that produce it: inflate a new copy of the layout, or bind a view already inflated from
 * it. Every overload ends in ViewDataBinding's inflateInternal or bind with this layout id, and
 * these return the concrete subclass. The shorter forms only fill in DataBindingUtil's default
 * component and, for inflate(inflater), no parent.
 */
package com.calberio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.search.R;

/**
 * Generated base for the search_item_header data-binding layout; the concrete subclass created by
 * inflateInternal or bind fills these fields.
 */
public abstract class SearchItemHeaderBinding extends ViewDataBinding {
  /**
   * Set once, in the constructor, from the view the subclass found in its view array.
   */
  @NonNull
  public final android.widget.TextView title;

  protected SearchItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  @NonNull
  public static SearchItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemHeaderBinding>inflateInternal(inflater, R.layout.search_item_header, root, attachToRoot, component);
  }

  @NonNull
  public static SearchItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes do not become layout params.
    return ViewDataBinding.<SearchItemHeaderBinding>inflateInternal(inflater, R.layout.search_item_header, null, false, component);
  }

  @NonNull
  public static SearchItemHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a plain ViewDataBinding.
    return (SearchItemHeaderBinding)bind(component, view, R.layout.search_item_header);
  }
}
