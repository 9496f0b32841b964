/*
 * Wraps a layout whose root is a RelativeLayout and that has no required children. The root is
 * exposed both through getRoot and as containerItem. inflate inflates the layout and passes it to
 * bind, which only checks for null and casts; no child lookup happens, so the missing-view error
 * raised by the other bindings cannot occur here.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class NextdepartureHeaderTheoricViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout containerItem;

  private NextdepartureHeaderTheoricViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerItem) {
    this.rootView = rootView;
    this.containerItem = containerItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextdepartureHeaderTheoricViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextdepartureHeaderTheoricViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nextdeparture_header_theoric_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextdepartureHeaderTheoricViewBinding bind(@NonNull View rootView) {
    // Turns a null argument into an NPE whose message names the parameter, before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, so containerItem and getRoot() are the same object.
    RelativeLayout containerItem = (RelativeLayout) rootView;

    return new NextdepartureHeaderTheoricViewBinding((RelativeLayout) rootView, containerItem);
  }
}
