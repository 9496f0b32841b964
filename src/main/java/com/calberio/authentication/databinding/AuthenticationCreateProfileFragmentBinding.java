/*
 * Holds the profile step's views in final fields for the screen and the implementing subclass,
 * with the RegistrationViewModel in a bindable field. The subclass finds the views in the inflated
 * layout and passes them to the constructor in its parameter order, so any change to that order
 * must be matched there. inflate and bind go through ViewDataBinding with
 * authentication_create_profile_fragment and the default component unless one is passed. The
 * subclass holds the binding logic; this type only exposes the views and the model.
 */
package com.calberio.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Binding of authentication_create_profile_fragment (the profile step of the registration: names,
 * e-mail, password, birthdate, the terms, privacy and age consents), with the views that the
 * screen and its generated subclass read.
 */
public abstract class AuthenticationCreateProfileFragmentBinding extends ViewDataBinding {
  /**
   * The three check boxes are two-way bound by the subclass to the view model's consent flags;
   * their TextView neighbours carry only labels and get no bindings.
   */
  @NonNull
  public final CheckBox ageVerificationCheck;

  @NonNull
  public final TextView ageVerificationText;

  /**
   * Unlike the other pairs, here the TextInputLayout is birthdateInputText and the edit field is
   * birthdateText; only the layout's error is bound.
   */
  @NonNull
  public final TextInputLayout birthdateInputText;

  @NonNull
  public final TextInputEditText birthdateText;

  @NonNull
  public final MaterialButton btnResetSubmit;

  @NonNull
  public final CheckBox cguCheck;

  @NonNull
  public final TextView cguText;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextInputEditText firstnameInput;

  @NonNull
  public final TextInputLayout firstnameInputLayout;

  @NonNull
  public final TextInputEditText lastnameInput;

  @NonNull
  public final TextInputLayout lastnameInputLayout;

  @NonNull
  public final TextView loginError;

  @NonNull
  public final MaterialCardView mainForm;

  /**
   * Nothing in the bindings writes to mentionsLegales; it is held only as a view reference.
   */
  @NonNull
  public final TextView mentionsLegales;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final CheckBox privacyCheck;

  @NonNull
  public final TextView privacyText;

  /**
   * Null until setViewModel is called; the subclass also raises a change notification for it.
   */
  @Bindable
  protected RegistrationViewModel mViewModel;

  /**
   * The subclass passes 12 as _localFieldCount, one per observed slot. The views follow in
   * alphabetical field order, matching the declarations above.
   */
  protected AuthenticationCreateProfileFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox ageVerificationCheck, TextView ageVerificationText,
      TextInputLayout birthdateInputText, TextInputEditText birthdateText,
      MaterialButton btnResetSubmit, CheckBox cguCheck, TextView cguText,
      TextInputEditText emailInput, TextInputLayout emailInputLayout,
      TextInputEditText firstnameInput, TextInputLayout firstnameInputLayout,
      TextInputEditText lastnameInput, TextInputLayout lastnameInputLayout, TextView loginError,
      MaterialCardView mainForm, TextView mentionsLegales, TextInputEditText passwordInput,
      TextInputLayout passwordInputLayout, CheckBox privacyCheck, TextView privacyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageVerificationCheck = ageVerificationCheck;
    this.ageVerificationText = ageVerificationText;
    this.birthdateInputText = birthdateInputText;
    this.birthdateText = birthdateText;
    this.btnResetSubmit = btnResetSubmit;
    this.cguCheck = cguCheck;
    this.cguText = cguText;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.firstnameInput = firstnameInput;
    this.firstnameInputLayout = firstnameInputLayout;
    this.lastnameInput = lastnameInput;
    this.lastnameInputLayout = lastnameInputLayout;
    this.loginError = loginError;
    this.mainForm = mainForm;
    this.mentionsLegales = mentionsLegales;
    this.passwordInput = passwordInput;
    this.passwordInputLayout = passwordInputLayout;
    this.privacyCheck = privacyCheck;
    this.privacyText = privacyText;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind, so the views
   * refresh on a later binding pass rather than within the call.
   */
  public abstract void setViewModel(@Nullable RegistrationViewModel viewModel);

  @Nullable
  public RegistrationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root gives layout parameters; attachToRoot decides whether the inflated root is added to it.
   */
  @NonNull
  public static AuthenticationCreateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthenticationCreateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationCreateProfileFragmentBinding>inflateInternal(inflater, R.layout.authentication_create_profile_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static AuthenticationCreateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Rootless variant: the caller adds the returned root to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static AuthenticationCreateProfileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AuthenticationCreateProfileFragmentBinding>inflateInternal(inflater, R.layout.authentication_create_profile_fragment, null, false, component);
  }

  /**
   * Builds the binding over an existing root of this layout with the default component.
   */
  public static AuthenticationCreateProfileFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthenticationCreateProfileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthenticationCreateProfileFragmentBinding)bind(component, view, R.layout.authentication_create_profile_fragment);
  }
}
