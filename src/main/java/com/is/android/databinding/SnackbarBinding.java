/*
 * Wraps the snackbar layout, whose only bound view is its CoordinatorLayout root, so both fields
 * hold the same object. With no child lookups, bind cannot fail because of a missing ID.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class SnackbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout snackbarPosition;

  private SnackbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.snackbarPosition = snackbarPosition;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the CoordinatorLayout root itself, which
    // bind casts; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarBinding bind(@NonNull View rootView) {
    // The explicit check gives a named failure, because @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    CoordinatorLayout snackbarPosition = (CoordinatorLayout) rootView;

    return new SnackbarBinding((CoordinatorLayout) rootView, snackbarPosition);
  }
}
