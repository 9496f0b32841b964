/*
 * Wraps the result_item_separator_image layout, whose whole content is a single ImageView. There
 * are no children to look up, so bind only checks the view for null and casts it. getRoot then
 * returns that same ImageView.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calberio.route.R;

public final class ResultItemSeparatorImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ResultItemSeparatorImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemSeparatorImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemSeparatorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_item_separator_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemSeparatorImageBinding bind(@NonNull View rootView) {
    // Only a null root is rejected here. A root that is not an ImageView throws ClassCastException
    // at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ResultItemSeparatorImageBinding((ImageView) rootView);
  }
}
