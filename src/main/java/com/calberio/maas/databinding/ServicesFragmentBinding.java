/*
 * Exposes the ProgressBar and RecyclerView of the services_fragment layout to code that inflates
 * or binds it. Each inflate overload passes the layout id to ViewDataBinding.inflateInternal,
 * either with the given root or detached with null and false. bind goes through the runtime's
 * bind. The overloads without a component supply DataBindingUtil.getDefaultComponent() and
 * delegate to the deprecated ones.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.maas.R;

/**
 * Generated base for the services_fragment data-binding layout; the concrete subclass created by
 * inflateInternal or bind fills these fields.
 */
public abstract class ServicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar progress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields the subclass tracks.
   */
  protected ServicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, 
      android.widget.ProgressBar progress, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progress = progress;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through unchanged, so with true the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ServicesFragmentBinding>inflateInternal(inflater, R.layout.services_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with a null root and false, leaving the placement of the view to
    // the caller.
    return ViewDataBinding.<ServicesFragmentBinding>inflateInternal(inflater, R.layout.services_fragment, null, false, component);
  }

  @NonNull
  public static ServicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns whatever binding the runtime maps to R.layout.services_fragment; the cast expects it
    // to be of this type.
    return (ServicesFragmentBinding)bind(component, view, R.layout.services_fragment);
  }
}
