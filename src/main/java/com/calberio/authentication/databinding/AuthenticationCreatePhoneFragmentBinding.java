/*
 * Holds the phone step's views as final fields, handed to the constructor by a subclass that has
 * already found them in the inflated layout, plus the RegistrationViewModel in a bindable field.
 * The static inflate methods inflate authentication_create_phone_fragment, and the bind methods
 * attach to an existing view. Each goes through ViewDataBinding with the default component unless
 * one is passed. Only the subclass's setViewModel stores a model; getViewModel just reads it back.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calberio.authentication.R;
import com.calberio.authentication.ui.register.RegistrationViewModel;

/**
 * Binding of authentication_create_phone_fragment (the phone step of the registration): the views
 * that the screen and its generated subclass read, in the order of the subclass's bindings array.
 */
public abstract class AuthenticationCreatePhoneFragmentBinding extends ViewDataBinding {
  /**
   * All view fields are final and set once in the constructor, so a binding always points at the
   * views of the tree it was built for.
   */
  @NonNull
  public final MaterialButton btnResetSubmit;

  @NonNull
  public final TextInputEditText countryCodeInput;

  @NonNull
  public final TextInputLayout countryCodeInputLayout;

  @NonNull
  public final AppCompatTextView formHeader;

  @NonNull
  public final AppCompatTextView formHeaderHint;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final MaterialCardView mainForm;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * Null until setViewModel is called on the subclass, so getViewModel returns null before that.
   */
  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * _localFieldCount, the number of observed slots the subclass tracks, goes to the base unchanged
   * before the views are stored.
   */
  protected AuthenticationCreatePhoneFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnResetSubmit, TextInputEditText countryCodeInput,
      TextInputLayout countryCodeInputLayout, AppCompatTextView formHeader,
      AppCompatTextView formHeaderHint, Guideline guidelineEnd, Guideline guidelineStart,
      TextView loginError, MaterialCardView mainForm, TextInputEditText phoneInput,
      TextInputLayout phoneInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResetSubmit = btnResetSubmit;
    this.countryCodeInput = countryCodeInput;
    this.countryCodeInputLayout = countryCodeInputLayout;
    this.formHeader = formHeader;
    this.formHeaderHint = formHeaderHint;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.loginError = loginError;
    this.mainForm = mainForm;
    this.phoneInput = phoneInput;
    this.phoneInputLayout = phoneInputLayout;
  }

  /**
   * Implemented by the subclass; declaring it here lets callers set the model through this
   * abstract type without knowing the concrete class.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters and, with attachToRoot true, becomes the parent; the default
   * component is used.
   */
  @NonNull
  public static AuthenticationCreatePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every rooted inflate ends here; the layout id fixes which layout is inflated, and the
   * library's generic return gives this type.
   */
  @NonNull
  @Deprecated
  public static AuthenticationCreatePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationCreatePhoneFragmentBinding>inflateInternal(inflater, R.layout.authentication_create_phone_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  public static AuthenticationCreatePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationCreatePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AuthenticationCreatePhoneFragmentBinding>inflateInternal(inflater, R.layout.authentication_create_phone_fragment, null, false, component);
  }

  /**
   * For a view that is already the root of this layout, such as one inflated elsewhere; builds the
   * binding with the default component.
   */
  public static AuthenticationCreatePhoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationCreatePhoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast narrows the
    // general result to this type.
    return (AuthenticationCreatePhoneFragmentBinding)bind(component, view, R.layout.authentication_create_phone_fragment);
  }
}
