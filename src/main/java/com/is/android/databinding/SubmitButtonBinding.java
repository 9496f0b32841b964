/*
 * Binds the submit_button layout, whose root is itself the BorderedButtonView, so the binding
 * holds one view under two names. inflate builds the view and bind wraps it. There are no children
 * to look up, so bind can fail only on a null or wrongly typed root.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;
import com.is.android.components.view.BorderedButtonView;

public final class SubmitButtonBinding implements ViewBinding {
  @NonNull
  private final BorderedButtonView rootView;

  @NonNull
  public final BorderedButtonView ButtonSubmit;

  private SubmitButtonBinding(@NonNull BorderedButtonView rootView,
      @NonNull BorderedButtonView ButtonSubmit) {
    this.rootView = rootView;
    this.ButtonSubmit = ButtonSubmit;
  }

  @Override
  @NonNull
  public BorderedButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static SubmitButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubmitButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens in the addView below
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.submit_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubmitButtonBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with the parameter
    // name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root view, so ButtonSubmit and getRoot() return the same object.
    BorderedButtonView ButtonSubmit = (BorderedButtonView) rootView;

    return new SubmitButtonBinding((BorderedButtonView) rootView, ButtonSubmit);
  }
}
