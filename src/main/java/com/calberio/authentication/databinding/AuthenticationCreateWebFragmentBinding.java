/*
 * Holds the web view and progress bar of the web registration step and a bindable
 * RegistrationViewModel. The static inflate methods build it from
 * authentication_create_web_fragment, and bind attaches it to an existing root. Each goes through
 * ViewDataBinding with the default component unless one is passed, and only the subclass's
 * setViewModel stores a model.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.R;
import com.calberio.authentication.ui.register.RegistrationViewModel;

/**
 * Binding of authentication_create_web_fragment (the registration page of the account server in a
 * web view, with its loading bar).
 */
public abstract class AuthenticationCreateWebFragmentBinding extends ViewDataBinding {
  /**
   * Final like webView, set once in the constructor from the views the subclass found.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * _localFieldCount goes to the base unchanged; the two views are stored after it.
   */
  protected AuthenticationCreateWebFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.webView = webView;
  }

  /**
   * Declared here so callers can set the model without knowing the concrete subclass; getViewModel
   * returns null until then.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false the caller must add the root itself; root still supplies layout
   * parameters.
   */
  @NonNull
  public static AuthenticationCreateWebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationCreateWebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationCreateWebFragmentBinding>inflateInternal(inflater, R.layout.authentication_create_web_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationCreateWebFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationCreateWebFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationCreateWebFragmentBinding>inflateInternal(inflater, R.layout.authentication_create_web_fragment, null, false, component);
  }

  /**
   * For an already inflated root of this layout, using the default component.
   */
  public static AuthenticationCreateWebFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationCreateWebFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthenticationCreateWebFragmentBinding)bind(component, view, R.layout.authentication_create_web_fragment);
  }
}
