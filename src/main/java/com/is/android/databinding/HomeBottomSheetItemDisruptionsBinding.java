/*
 * Holds the views of one disruption card in the home bottom sheet and the DisruptionHomeItem last
 * given to it. The static inflate and bind methods build the layout and always return a
 * HomeBottomSheetItemDisruptionsBindingImpl. That subclass looks the views up by id and fills them
 * in setData, and getData reads back the field that setData writes.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.DisruptionHomeItem;

/**
 * A disruption card: the disruption title and message.
 */
public abstract class HomeBottomSheetItemDisruptionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView message;

  /**
   * Written only by setData in the subclass, even when the new value is null, so getData returns
   * whatever was last passed rather than what the views show.
   */
  @Nullable
  protected DisruptionHomeItem mData;

  protected HomeBottomSheetItemDisruptionsBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView title, @NonNull TextView message) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.title = title;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable DisruptionHomeItem data);

  @Nullable
  public DisruptionHomeItem getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemDisruptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemDisruptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach false lets the inflater take layout params from parent
    // without adding the view. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_disruptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_disruptions. */
  @NonNull
  public static HomeBottomSheetItemDisruptionsBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemDisruptionsBindingImpl(rootView);
  }
}
