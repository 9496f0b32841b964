/*
 * Binding for the network plans shortcut card. It holds the root view, the container and three
 * plan buttons, plus the last data passed to setData. bind always returns
 * HomeBottomSheetItemNetworkPlansShortcutBindingImpl, which looks up the views and decides which
 * buttons show. Both inflate overloads end in bind, so every instance has passed through the Impl
 * constructor.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.NetworkMapsShortcut;

/**
 * Buttons to the general, local and regional network plans.
 */
public abstract class HomeBottomSheetItemNetworkPlansShortcutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final Button generalPlansButton;

  @NonNull
  public final Button localPlansButton;

  @NonNull
  public final Button regionalPlansButton;

  /**
   * Set by the subclass on every setData call, null included, and read back unchanged by getData.
   */
  @Nullable
  protected NetworkMapsShortcut mData;

  /**
   * Protected so that only a subclass such as the Impl, which finds the views by id, can build
   * one.
   */
  protected HomeBottomSheetItemNetworkPlansShortcutBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull Button generalPlansButton, @NonNull Button localPlansButton, @NonNull Button regionalPlansButton) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.generalPlansButton = generalPlansButton;
    this.localPlansButton = localPlansButton;
    this.regionalPlansButton = regionalPlansButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable NetworkMapsShortcut data);

  @Nullable
  public NetworkMapsShortcut getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemNetworkPlansShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemNetworkPlansShortcutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so that inflate returns the new root rather
    // than the parent, while still giving it the parent's layout params. Adding it by hand
    // afterwards keeps that root as the value passed to bind. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_network_plans_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_network_plans_shortcut. */
  @NonNull
  public static HomeBottomSheetItemNetworkPlansShortcutBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemNetworkPlansShortcutBindingImpl(rootView);
  }
}
