/*
 * Binding for a favourite slot with no place yet, with container, title and add icon, plus the
 * last data passed to setData. bind always creates HomeBottomSheetItemUnsetFavoriteBindingImpl,
 * which finds the views and writes the item's title and accessibility text onto them. Both inflate
 * overloads end in bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.UnsetFavorite;

/**
 * A favourite slot with no place yet: its title and an add button.
 */
public abstract class HomeBottomSheetItemUnsetFavoriteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView add;

  /**
   * Holds the value from the latest setData call, null included, for getData.
   */
  @Nullable
  protected UnsetFavorite mData;

  /**
   * Protected so that only a subclass such as the Impl, which looks up the views by id, can build
   * one.
   */
  protected HomeBottomSheetItemUnsetFavoriteBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView title, @NonNull ImageView add) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.title = title;
    this.add = add;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable UnsetFavorite data);

  @Nullable
  public UnsetFavorite getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemUnsetFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemUnsetFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate returns the new root because attachToRoot is false, and addView attaches it only on
    // request. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_unset_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_unset_favorite. */
  @NonNull
  public static HomeBottomSheetItemUnsetFavoriteBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemUnsetFavoriteBindingImpl(rootView);
  }
}
