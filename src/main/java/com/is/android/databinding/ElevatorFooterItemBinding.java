/*
 * Binds the elevator_footer_item layout, whose root is a single TextView. textTips and getRoot
 * return the same object, because bind casts the root for each. Both inflate overloads end in
 * bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class ElevatorFooterItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textTips;

  private ElevatorFooterItemBinding(@NonNull TextView rootView, @NonNull TextView textTips) {
    this.rootView = rootView;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElevatorFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the text view stays detached, without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElevatorFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it by hand.
    View root = inflater.inflate(R.layout.elevator_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElevatorFooterItemBinding bind(@NonNull View rootView) {
    // A null root fails with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the named view with no lookup, and a root that is not a TextView
    // throws ClassCastException.
    TextView textTips = (TextView) rootView;

    return new ElevatorFooterItemBinding((TextView) rootView, textTips);
  }
}
