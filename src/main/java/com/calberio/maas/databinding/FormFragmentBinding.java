/*
 * Exposes the views of the form_fragment layout as final fields: a coordinator root, a form
 * constraint layout, a progress container, a primary button and its progress bar. No variable is
 * declared here, so the class carries only views plus the inflate and bind overloads. All of those
 * overloads end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.form_fragment.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.calberio.maas.R;

public abstract class FormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout formConstraintLayout;

  @NonNull
  public final MaterialButton primaryAction;

  @NonNull
  public final ProgressBar primaryActionProgress;

  @NonNull
  public final ConstraintLayout progress;

  /**
   * Filled by the subclass from bindings slot 0, the layout's root view.
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * _localFieldCount is passed through to ViewDataBinding; the subclass gives 0 because nothing is
   * observed.
   */
  protected FormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout formConstraintLayout, MaterialButton primaryAction,
      ProgressBar primaryActionProgress, ConstraintLayout progress, CoordinatorLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formConstraintLayout = formConstraintLayout;
    this.primaryAction = primaryAction;
    this.primaryActionProgress = primaryActionProgress;
    this.progress = progress;
    this.root = root;
  }

  @NonNull
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormFragmentBinding>inflateInternal(inflater, R.layout.form_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FormFragmentBinding>inflateInternal(inflater, R.layout.form_fragment, null, false, component);
  }

  /**
   * Binds an existing view inflated from form_fragment, using the default component.
   */
  public static FormFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from form_fragment.
    return (FormFragmentBinding)bind(component, view, R.layout.form_fragment);
  }
}
