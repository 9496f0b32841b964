/*
 * Binds the toolbar_background_layout layout, whose root is itself an AppCompatImageView, so
 * toolbarBackgroundImage and getRoot() refer to the same view. There is nothing to look up by id;
 * bind only rejects a null root and casts it.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.is.android.R;

public final class ToolbarBackgroundLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView toolbarBackgroundImage;

  private ToolbarBackgroundLayoutBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView toolbarBackgroundImage) {
    this.rootView = rootView;
    this.toolbarBackgroundImage = toolbarBackgroundImage;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBackgroundLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens in addView only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_background_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBackgroundLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated or passed root is not an AppCompatImageView.
    AppCompatImageView toolbarBackgroundImage = (AppCompatImageView) rootView;

    return new ToolbarBackgroundLayoutBinding((AppCompatImageView) rootView,
        toolbarBackgroundImage);
  }
}
