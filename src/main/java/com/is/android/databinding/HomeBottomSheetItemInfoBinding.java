/*
 * Holds the five views of an information card and the Info last shown on it. inflate builds
 * home_bottom_sheet_item_info, optionally adds it to a parent and passes the root to bind. bind
 * always returns a HomeBottomSheetItemInfoBindingImpl, which fills the views in setData, and
 * getData reads back the stored item.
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
import com.is.android.views.home.bottomsheet.adapter.Info;

/**
 * An information card: icon, title, HTML description and a menu button.
 */
public abstract class HomeBottomSheetItemInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView more;

  /**
   * Only setData writes this, null included, so it may not match what the views still display.
   */
  @Nullable
  protected Info mData;

  protected HomeBottomSheetItemInfoBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView more) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.icon = icon;
    this.title = title;
    this.description = description;
    this.more = more;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable Info data);

  @Nullable
  public Info getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below. Passing true with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_info. */
  @NonNull
  public static HomeBottomSheetItemInfoBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemInfoBindingImpl(rootView);
  }
}
