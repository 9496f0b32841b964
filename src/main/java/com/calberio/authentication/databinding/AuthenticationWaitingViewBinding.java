/*
 * Base binding of the waiting view: it holds the spinner and the text view, plus the bindable
 * string resource id that the implementation writes into the text. Only setText is left to the
 * implementation. The static factories all route to ViewDataBinding with this layout's id: the
 * inflate variants call inflateInternal, and bind wraps a view that is already inflated. Overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.R;

/**
 * Binding of authentication_waiting_view, the waiting view included by the authentication forms: a
 * spinner and the text (a string resource) of what is being done.
 */
public abstract class AuthenticationWaitingViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView loadingText;

  @Bindable
  protected Integer mText;

  /**
   * _localFieldCount is the number of observable fields the binding watches; it is passed straight
   * to ViewDataBinding.
   */
  protected AuthenticationWaitingViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loader, TextView loadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loader = loader;
    this.loadingText = loadingText;
  }

  public abstract void setText(@Nullable Integer text);

  @Nullable
  public Integer getText() {
    return mText;
  }

  @NonNull
  public static AuthenticationWaitingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, but using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationWaitingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its id into root and returns its binding. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<AuthenticationWaitingViewBinding>inflateInternal(inflater, R.layout.authentication_waiting_view, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationWaitingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationWaitingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root's layout_ attributes have nothing to build LayoutParams
    // from, so the caller must attach the view and set them.
    return ViewDataBinding.<AuthenticationWaitingViewBinding>inflateInternal(inflater, R.layout.authentication_waiting_view, null, false, component);
  }

  public static AuthenticationWaitingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationWaitingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the layout id tells ViewDataBinding which binding
    // class to build, and the result is cast to this type.
    return (AuthenticationWaitingViewBinding)bind(component, view, R.layout.authentication_waiting_view);
  }
}
