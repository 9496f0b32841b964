/*
 * Holds a favourite line card: its container, a nested
 * HomeBottomSheetItemFavoriteLineDisruptionBinding for the shared name, subtitle, menu and
 * departures row, and the FavoriteLine last shown. bind always returns a
 * HomeBottomSheetItemFavoriteLineBindingImpl, which binds the nested layout and fills it in
 * setData. getData reads back the stored item.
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
import com.is.android.views.home.bottomsheet.adapter.FavoriteLine;

/**
 * A favourite line card.
 */
public abstract class HomeBottomSheetItemFavoriteLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The name and subtitle are reached through this nested binding, whose root is the child with id
   * lineDisruptionView, not rootView.
   */
  @NonNull
  public final HomeBottomSheetItemFavoriteLineDisruptionBinding lineDisruptionView;

  @Nullable
  protected FavoriteLine mData;

  protected HomeBottomSheetItemFavoriteLineBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull HomeBottomSheetItemFavoriteLineDisruptionBinding lineDisruptionView) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.lineDisruptionView = lineDisruptionView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable FavoriteLine data);

  @Nullable
  public FavoriteLine getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false at inflate time so the parent's layout params still apply. addView follows
    // only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_favorite_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_favorite_line. */
  @NonNull
  public static HomeBottomSheetItemFavoriteLineBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemFavoriteLineBindingImpl(rootView);
  }
}
