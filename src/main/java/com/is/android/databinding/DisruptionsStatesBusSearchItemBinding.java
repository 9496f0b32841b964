/*
 * Binds the disruptions_states_bus_search_item layout, whose root is itself a MaterialButton with
 * no named children, so getRoot is the binding's only access. Both inflate overloads go through
 * bind, which only checks for null and casts.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;

public final class DisruptionsStatesBusSearchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  private DisruptionsStatesBusSearchItemBinding(@NonNull MaterialButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static DisruptionsStatesBusSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the button is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisruptionsStatesBusSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added to it by hand just
    // below.
    View root = inflater.inflate(R.layout.disruptions_states_bus_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisruptionsStatesBusSearchItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView, before the cast would
    // let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new DisruptionsStatesBusSearchItemBinding((MaterialButton) rootView);
  }
}
