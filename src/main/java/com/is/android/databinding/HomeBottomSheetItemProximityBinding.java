/*
 * Binding for the nearby stop card. It holds its container and a nested lines binding, which in
 * turn nests a header binding, so one bind call covers three layout levels. bind always creates
 * HomeBottomSheetItemProximityBindingImpl. There is no data field: callers fill the nested views
 * themselves.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;

/**
 * A nearby stop card.
 */
public abstract class HomeBottomSheetItemProximityBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * This is a binding, not a view, and its getRoot is the included lines layout inside this card.
   */
  @NonNull
  public final HomeBottomSheetItemProximityLinesBinding lineDisruptionView;

  protected HomeBottomSheetItemProximityBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull HomeBottomSheetItemProximityLinesBinding lineDisruptionView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.lineDisruptionView = lineDisruptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemProximityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemProximityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the new root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_proximity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_proximity. */
  @NonNull
  public static HomeBottomSheetItemProximityBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemProximityBindingImpl(rootView);
  }
}
