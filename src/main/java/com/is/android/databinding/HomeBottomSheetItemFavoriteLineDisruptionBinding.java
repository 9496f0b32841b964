/*
 * Holds the four views of the row shared by favourite line and favourite schedule cards: name,
 * subtitle, menu button and a departures container. Unlike the card bindings, it is concrete,
 * carries no data field and has no setData. The owning card's setData writes into lineName and
 * subtitle directly. The private constructor leaves bind as the only way to create it, either from
 * inflate here or from a card's Impl on an included child view.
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

/**
 * A favourite line or schedule: its name, disruption or next departures, a menu button.
 */
public class HomeBottomSheetItemFavoriteLineDisruptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final LinearLayout departures;

  /**
   * Private, so every instance comes through bind, which resolves all four views first.
   */
  private HomeBottomSheetItemFavoriteLineDisruptionBinding(@NonNull View rootView, @NonNull TextView lineName, @NonNull TextView subtitle, @NonNull ImageView menu, @NonNull LinearLayout departures) {
    this.rootView = rootView;
    this.lineName = lineName;
    this.subtitle = subtitle;
    this.menu = menu;
    this.departures = departures;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteLineDisruptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemFavoriteLineDisruptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Same attach rule as the cards: inflate detached, then addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_favorite_line_disruption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_favorite_line_disruption. */
  @NonNull
  public static HomeBottomSheetItemFavoriteLineDisruptionBinding bind(@NonNull View rootView) {
    // Each cast throws ClassCastException if the view under that id has another type.
    return new HomeBottomSheetItemFavoriteLineDisruptionBinding(rootView,
        (TextView) rootView.findViewById(R.id.lineName),
        (TextView) rootView.findViewById(R.id.subtitle),
        (ImageView) rootView.findViewById(R.id.menu),
        (LinearLayout) rootView.findViewById(R.id.departures));
  }
}
