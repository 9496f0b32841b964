/*
 * Holds a header row with one title TextView and no data. The static inflate methods build
 * home_bottom_sheet_item_header and optionally add it to a parent. bind always returns a
 * HomeBottomSheetItemHeaderBindingImpl, and callers set the title text themselves.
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

/**
 * A title row of the legacy home bottom sheet (static layout).
 */
public abstract class HomeBottomSheetItemHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Public so callers can set the header text directly, since this binding has no setData.
   */
  @NonNull
  public final TextView title;

  protected HomeBottomSheetItemHeaderBinding(@NonNull View rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent supplies layout params. attachToParent true then needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_header. */
  @NonNull
  public static HomeBottomSheetItemHeaderBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemHeaderBindingImpl(rootView);
  }
}
