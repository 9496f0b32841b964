/*
 * Wraps a detail bottom sheet layout whose only bound view is its NestedScrollView root, exposed
 * both through getRoot and as the public detailRootView field.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.calberio.homearoundme.R;

public final class AroundMeDetailBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView detailRootView;

  private AroundMeDetailBottomSheetFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView detailRootView) {
    this.rootView = rootView;
    this.detailRootView = detailRootView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AroundMeDetailBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AroundMeDetailBottomSheetFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.around_me_detail_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AroundMeDetailBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // A null root fails at once with a NullPointerException naming rootView. There are no children
    // to look up, so unlike the card bindings there is no missing-id path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root of any other type throws ClassCastException here.
    NestedScrollView detailRootView = (NestedScrollView) rootView;

    return new AroundMeDetailBottomSheetFragmentBinding((NestedScrollView) rootView,
        detailRootView);
  }
}
