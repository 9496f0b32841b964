/*
 * Binds one validation row of the history: a title text and a date text, fed from a bindable
 * HistoryItem.Validation. Subclasses implement setValidation and write the texts; getValidation
 * only returns the value last stored. Rows are created with the inflate factories or attached to
 * an existing view with bind, all tied to R.layout.validation_list_item.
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
 * Binding of R.layout.validation_list_item: one validation of the history: how many tickets of which product, and when.
 */
public abstract class ValidationListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateInfo;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Null until setValidation stores an item.
   */
  @Bindable
  protected com.calberio.android.eticketing.ui.histories.HistoryItem.Validation mValidation;

  protected ValidationListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView dateInfo, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateInfo = dateInfo;
    this.title = title;
  }

  public abstract void setValidation(@Nullable com.calberio.android.eticketing.ui.histories.HistoryItem.Validation validation);

  @Nullable
  public com.calberio.android.eticketing.ui.histories.HistoryItem.Validation getValidation() {
    return mValidation;
  }

  @NonNull
  public static ValidationListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root lends layout parameters, and the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<ValidationListItemBinding>inflateInternal(inflater, R.layout.validation_list_item, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ValidationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  public static ValidationListItemBinding bind(@NonNull View view) {
    // The view must come from R.layout.validation_list_item for the cast to this binding type to
    // hold.
    return (ValidationListItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.validation_list_item);
  }
}
