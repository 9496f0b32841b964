/*
 * Binds the disruptions_states_outdated_data_item layout, whose root is a MaterialCardView with no
 * named children, so getRoot is the only accessor. Both inflate overloads go through bind, which
 * checks for null and casts the root.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.is.android.R;

public final class DisruptionsStatesOutdatedDataItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private DisruptionsStatesOutdatedDataItemBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DisruptionsStatesOutdatedDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the card has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisruptionsStatesOutdatedDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because the card is added to it by hand.
    View root = inflater.inflate(R.layout.disruptions_states_outdated_data_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisruptionsStatesOutdatedDataItemBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a MaterialCardView throws ClassCastException here.
    return new DisruptionsStatesOutdatedDataItemBinding((MaterialCardView) rootView);
  }
}
