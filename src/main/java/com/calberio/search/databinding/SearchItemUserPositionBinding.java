/*
 * Gives typed access to the root and title of the search_item_user_position layout, plus the
 * static entry points that produce it. inflate creates a new copy of the layout; bind wraps a view
 * already inflated from it. Every overload ends in ViewDataBinding's inflateInternal or bind with
 * this layout id, which return the concrete subclass. The shorter forms only supply
 * DataBindingUtil's default component, and inflate(inflater) also supplies no parent.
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
 * Generated base for the search_item_user_position data-binding layout; the concrete subclass created by
 * inflateInternal or bind fills these fields.
 */
public abstract class SearchItemUserPositionBinding extends ViewDataBinding {
  /**
   * The layout's root, passed by the subclass from slot 0 of its view array.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * The title view, passed by the subclass from slot 1.
   */
  @NonNull
  public final android.widget.TextView title;

  protected SearchItemUserPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static SearchItemUserPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemUserPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemUserPositionBinding>inflateInternal(inflater, R.layout.search_item_user_position, root, attachToRoot, component);
  }

  @NonNull
  public static SearchItemUserPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemUserPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the root's layout_ attributes are not applied
    // until the caller adds it to a parent.
    return ViewDataBinding.<SearchItemUserPositionBinding>inflateInternal(inflater, R.layout.search_item_user_position, null, false, component);
  }

  @NonNull
  public static SearchItemUserPositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemUserPositionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a ViewDataBinding.
    return (SearchItemUserPositionBinding)bind(component, view, R.layout.search_item_user_position);
  }
}
