/*
 * Holds a favourite schedule card: its container, the nested line row shared with favourite line
 * cards, and the FavoriteSchedule last shown. bind always returns a
 * HomeBottomSheetItemFavoriteScheduleBindingImpl, which binds the nested row and writes the
 * schedule into it in setData. getData reads back the stored item.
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
import com.is.android.views.home.bottomsheet.adapter.FavoriteSchedule;

/**
 * A favourite schedule card: its stop, direction and next departures.
 */
public abstract class HomeBottomSheetItemFavoriteScheduleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * Shares its layout binding class with the favourite line card, so a change to that row affects
   * both cards.
   */
  @NonNull
  public final HomeBottomSheetItemFavoriteLineDisruptionBinding lineDisruptionView;

  /**
   * Set by setData even for null, so it can differ from what the views still show.
   */
  @Nullable
  protected FavoriteSchedule mData;

  protected HomeBottomSheetItemFavoriteScheduleBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull HomeBottomSheetItemFavoriteLineDisruptionBinding lineDisruptionView) {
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
  public abstract void setData(@Nullable FavoriteSchedule data);

  @Nullable
  public FavoriteSchedule getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent can supply layout params. attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_favorite_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_favorite_schedule. */
  @NonNull
  public static HomeBottomSheetItemFavoriteScheduleBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemFavoriteScheduleBindingImpl(rootView);
  }
}
