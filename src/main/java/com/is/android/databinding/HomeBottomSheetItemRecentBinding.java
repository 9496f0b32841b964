/*
 * Binding for a recent place card, with container, title, description and menu icon, plus the last
 * data passed to setData. bind always creates HomeBottomSheetItemRecentBindingImpl, which finds
 * the views and writes the item onto them. Both inflate overloads end in bind.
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
import com.is.android.views.home.bottomsheet.adapter.Recent;

/**
 * A recent place card: its title, city and a menu button.
 */
public abstract class HomeBottomSheetItemRecentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView more;

  /**
   * Holds the item most recently passed to setData, null included; getData returns it.
   */
  @Nullable
  protected Recent mData;

  /**
   * Protected so that only a subclass such as the Impl can supply the looked-up views.
   */
  protected HomeBottomSheetItemRecentBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView title, @NonNull TextView description, @NonNull ImageView more) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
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
  public abstract void setData(@Nullable Recent data);

  @Nullable
  public Recent getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the inflater returns the new root, not the parent, and the root is
    // attached below only on request. A null parent is then not allowed.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_recent. */
  @NonNull
  public static HomeBottomSheetItemRecentBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemRecentBindingImpl(rootView);
  }
}
