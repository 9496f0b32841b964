/*
 * Wraps a layout whose root element is itself a LineDisruptionLayout, exposing it both as getRoot
 * and as the lineDisruptionLayout field. bind does no child lookups: it rejects a null root and
 * casts it, and both inflate overloads delegate there.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;
import com.is.android.views.disruptions.LineDisruptionLayout;

public final class GeneralDisruptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final LineDisruptionLayout rootView;

  @NonNull
  public final LineDisruptionLayout lineDisruptionLayout;

  private GeneralDisruptionsLayoutBinding(@NonNull LineDisruptionLayout rootView,
      @NonNull LineDisruptionLayout lineDisruptionLayout) {
    this.rootView = rootView;
    this.lineDisruptionLayout = lineDisruptionLayout;
  }

  @Override
  @NonNull
  public LineDisruptionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeneralDisruptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeneralDisruptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.general_disruptions_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeneralDisruptionsLayoutBinding bind(@NonNull View rootView) {
    // With nothing to search for, this explicit check is the only null guard; a root that is not a
    // LineDisruptionLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LineDisruptionLayout lineDisruptionLayout = (LineDisruptionLayout) rootView;

    // Root and field are the same object, so changes through either reference affect the one view.
    return new GeneralDisruptionsLayoutBinding((LineDisruptionLayout) rootView,
        lineDisruptionLayout);
  }
}
