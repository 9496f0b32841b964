/*
 * Exposes the views of the code_validation_fragment layout as final fields (four digit entries,
 * each an input layout plus its edit text, and two text views) and holds the
 * CodeValidationViewModel that the concrete subclass binds to them. Every inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.code_validation_fragment. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The subclass writes mViewModel through setViewModel, and
 * getViewModel reads it back.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calberio.maas.R;
import com.calberio.maas.ui.codevalidation.CodeValidationViewModel;

public abstract class CodeValidationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout firstDigit;

  @NonNull
  public final TextInputEditText firstDigitText;

  @NonNull
  public final TextInputLayout fourthDigit;

  @NonNull
  public final TextInputEditText fourthDigitText;

  @NonNull
  public final TextView inputCodeHint;

  @NonNull
  public final TextView inputCodeISwear;

  @NonNull
  public final TextInputLayout secondDigit;

  @NonNull
  public final TextInputEditText secondDigitText;

  @NonNull
  public final TextInputLayout thirdDigit;

  @NonNull
  public final TextInputEditText thirdDigitText;

  @Bindable
  protected CodeValidationViewModel mViewModel;

  /**
   * Stores the views located in the inflated layout. _localFieldCount is the number of observable
   * fields the binding tracks, and the subclass passes 0.
   */
  protected CodeValidationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout firstDigit, TextInputEditText firstDigitText, TextInputLayout fourthDigit,
      TextInputEditText fourthDigitText, TextView inputCodeHint, TextView inputCodeISwear,
      TextInputLayout secondDigit, TextInputEditText secondDigitText, TextInputLayout thirdDigit,
      TextInputEditText thirdDigitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstDigit = firstDigit;
    this.firstDigitText = firstDigitText;
    this.fourthDigit = fourthDigit;
    this.fourthDigitText = fourthDigitText;
    this.inputCodeHint = inputCodeHint;
    this.inputCodeISwear = inputCodeISwear;
    this.secondDigit = secondDigit;
    this.secondDigitText = secondDigitText;
    this.thirdDigit = thirdDigit;
    this.thirdDigitText = thirdDigitText;
  }

  /**
   * Implementations store the model and schedule a rebind, so the digit texts refresh on the next
   * binding pass; null is accepted.
   */
  public abstract void setViewModel(@Nullable CodeValidationViewModel viewModel);

  /**
   * Returns null until setViewModel has been called.
   */
  @Nullable
  public CodeValidationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CodeValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodeValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CodeValidationFragmentBinding>inflateInternal(inflater, R.layout.code_validation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CodeValidationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CodeValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<CodeValidationFragmentBinding>inflateInternal(inflater, R.layout.code_validation_fragment, null, false, component);
  }

  public static CodeValidationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CodeValidationFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view already inflated from code_validation_fragment; the cast assumes the view
    // came from that layout.
    return (CodeValidationFragmentBinding)bind(component, view, R.layout.code_validation_fragment);
  }
}
