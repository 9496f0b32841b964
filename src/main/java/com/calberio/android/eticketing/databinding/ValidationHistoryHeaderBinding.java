/*
 * Binds one header row of the validation history, a single MaterialTextView fed from a bindable
 * HistoryItem.Header. Subclasses implement setItem and apply the item to the view; getItem only
 * returns the value last stored. The static factories tie the binding to
 * R.layout.validation_history_header.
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
import com.calberio.android.eticketing.ui.histories.HistoryItem;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of R.layout.validation_history_header: the day heading a group of the validation history.
 */
public abstract class ValidationHistoryHeaderBinding extends ViewDataBinding {
  @NonNull
  public final MaterialTextView textView;

  /**
   * Null until setItem stores a header.
   */
  @Bindable
  protected HistoryItem.Header mItem;

  protected ValidationHistoryHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setItem(@Nullable HistoryItem.Header item);

  @Nullable
  public HistoryItem.Header getItem() {
    return mItem;
  }

  @NonNull
  public static ValidationHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // There is no overload without a parent here, so callers always pass root and attachToRoot;
    // root only lends layout parameters unless attachToRoot is true.
    return ViewDataBinding.<ValidationHistoryHeaderBinding>inflateInternal(inflater,
        R.layout.validation_history_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ValidationHistoryHeaderBinding bind(@NonNull View view) {
    // Works only on a view inflated from R.layout.validation_history_header, since the result is
    // cast to this type.
    return (ValidationHistoryHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.validation_history_header);
  }
}
