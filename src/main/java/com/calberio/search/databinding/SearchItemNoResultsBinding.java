/*
 * Gives typed access to the description and title views of the search_item_no_results layout, plus
 * the static entry points that produce it. inflate builds a new copy of the layout and bind
 * attaches to a view already inflated from it. Both go through ViewDataBinding's inflateInternal
 * or bind with this layout id, which return the concrete subclass. The non-deprecated overloads
 * differ from the deprecated ones only by passing DataBindingUtil's default component.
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
 * Generated base for the search_item_no_results data-binding layout; the concrete subclass created by
 * inflateInternal or bind fills these fields.
 */
public abstract class SearchItemNoResultsBinding extends ViewDataBinding {
  /**
   * Filled from the fourth constructor argument. The subclass passes the description there and the
   * title after it, so swapping them would swap the two fields.
   */
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView title;

  protected SearchItemNoResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView description, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
  }

  @NonNull
  public static SearchItemNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchItemNoResultsBinding>inflateInternal(inflater, R.layout.search_item_no_results, root, attachToRoot, component);
  }

  @NonNull
  public static SearchItemNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchItemNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and never attached, so the caller decides where the root goes.
    return ViewDataBinding.<SearchItemNoResultsBinding>inflateInternal(inflater, R.layout.search_item_no_results, null, false, component);
  }

  @NonNull
  public static SearchItemNoResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchItemNoResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast to this type.
    return (SearchItemNoResultsBinding)bind(component, view, R.layout.search_item_no_results);
  }
}
