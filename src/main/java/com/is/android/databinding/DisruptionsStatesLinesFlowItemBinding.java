/*
 * Binds the disruptions_states_lines_flow_item layout, whose root is a FlowLayout with no other
 * named views. linesFlowLayout and getRoot return the same object, since bind casts the root once
 * for each. Both inflate overloads lead to bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

import org.apmem.tools.layouts.FlowLayout;

public final class DisruptionsStatesLinesFlowItemBinding implements ViewBinding {
  @NonNull
  private final FlowLayout rootView;

  @NonNull
  public final FlowLayout linesFlowLayout;

  private DisruptionsStatesLinesFlowItemBinding(@NonNull FlowLayout rootView,
      @NonNull FlowLayout linesFlowLayout) {
    this.rootView = rootView;
    this.linesFlowLayout = linesFlowLayout;
  }

  @Override
  @NonNull
  public FlowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisruptionsStatesLinesFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisruptionsStatesLinesFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the root is added to it by hand.
    View root = inflater.inflate(R.layout.disruptions_states_lines_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisruptionsStatesLinesFlowItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as the named layout, and any root that is not a FlowLayout throws
    // ClassCastException.
    FlowLayout linesFlowLayout = (FlowLayout) rootView;

    return new DisruptionsStatesLinesFlowItemBinding((FlowLayout) rootView, linesFlowLayout);
  }
}
