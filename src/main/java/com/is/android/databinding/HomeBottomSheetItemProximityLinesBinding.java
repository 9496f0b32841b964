/*
 * Binding for a nearby stop with the lines that serve it. It holds a container, a flow layout of
 * connected lines, and a nested header binding. bind is concrete and builds everything in one
 * call, including the header, so callers reach the header's views through the header field.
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
import com.is.android.components.layouts.modeline.ModeLineFlowLayout;

/**
 * A nearby stop: its header and the lines that serve it.
 */
public class HomeBottomSheetItemProximityLinesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout connectedLineContainer;

  @NonNull
  public final ModeLineFlowLayout connectedLinesFlowLayout;

  /**
   * A nested binding whose root is the included header view, not a view of this layout itself.
   */
  @NonNull
  public final HomeBottomSheetItemProximityHeaderBinding header;

  private HomeBottomSheetItemProximityLinesBinding(@NonNull View rootView, @NonNull LinearLayout connectedLineContainer, @NonNull ModeLineFlowLayout connectedLinesFlowLayout, @NonNull HomeBottomSheetItemProximityHeaderBinding header) {
    this.rootView = rootView;
    this.connectedLineContainer = connectedLineContainer;
    this.connectedLinesFlowLayout = connectedLinesFlowLayout;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemProximityLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemProximityLinesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_proximity_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_proximity_lines. */
  @NonNull
  public static HomeBottomSheetItemProximityLinesBinding bind(@NonNull View rootView) {
    // The header's ids, such as title, are looked up only inside the view with id header. Views
    // with the same id elsewhere in this layout cannot be picked up by mistake. The header id must
    // exist, or the nested lookup runs on null.
    return new HomeBottomSheetItemProximityLinesBinding(rootView,
        (LinearLayout) rootView.findViewById(R.id.connectedLineContainer),
        (ModeLineFlowLayout) rootView.findViewById(R.id.connectedLinesFlowLayout),
        HomeBottomSheetItemProximityHeaderBinding.bind(rootView.findViewById(R.id.header)));
  }
}
