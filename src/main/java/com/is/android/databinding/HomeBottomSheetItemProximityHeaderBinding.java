/*
 * Binding for the header of a nearby stop, with title, distance, mode and line flow layout, and
 * address. It is concrete: bind calls the private constructor directly with views found by id, and
 * there is no data to set. The proximity lines binding reuses it through bind on an included
 * header view.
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
import com.is.android.components.layouts.modeline.ModeLineFlowLayout;

/**
 * Header of a nearby stop: name, distance, modes and address.
 */
public class HomeBottomSheetItemProximityHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView distance;

  @NonNull
  public final ModeLineFlowLayout modesLinesFlowLayout;

  @NonNull
  public final TextView addressText;

  /**
   * Private, so bind, or inflate through bind, is the only way to get an instance.
   */
  private HomeBottomSheetItemProximityHeaderBinding(@NonNull View rootView, @NonNull TextView title, @NonNull TextView distance, @NonNull ModeLineFlowLayout modesLinesFlowLayout, @NonNull TextView addressText) {
    this.rootView = rootView;
    this.title = title;
    this.distance = distance;
    this.modesLinesFlowLayout = modesLinesFlowLayout;
    this.addressText = addressText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemProximityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemProximityHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate gets attachToRoot false so it returns the new root; the parent, if any, only
    // supplies layout params until addView below.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_proximity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_proximity_header. */
  @NonNull
  public static HomeBottomSheetItemProximityHeaderBinding bind(@NonNull View rootView) {
    // Each cast must match the view type in the layout. A mismatch throws ClassCastException, and
    // a missing id yields null in a field marked NonNull.
    return new HomeBottomSheetItemProximityHeaderBinding(rootView,
        (TextView) rootView.findViewById(R.id.title),
        (TextView) rootView.findViewById(R.id.distance),
        (ModeLineFlowLayout) rootView.findViewById(R.id.modesLinesFlowLayout),
        (TextView) rootView.findViewById(R.id.addressText));
  }
}
