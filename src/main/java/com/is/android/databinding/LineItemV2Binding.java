/*
 * Binds layout line_item_v2, a LinearLayout root holding a container, a line info view, a menu
 * icon and three texts, and exposes them as non-null fields. Inflating goes through bind, which
 * looks up each child with ViewBindings.findChildViewById inside a labeled block. A missing view
 * breaks out of the block with its ID still in id, and that ID is turned into the
 * NullPointerException message; if all lookups succeed, the method returns from inside the block.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calberio.core.ui.LineInfoView;
import com.is.android.R;

/** View binding of R.layout.line_item_v2. */
public final class LineItemV2Binding implements ViewBinding {
  /**
   * The bound root, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerItem;

  @NonNull
  public final TextView lineAccessibilityInfo;

  /**
   * LineInfoView is a custom view type; bind fails with ClassCastException if the view at
   * line_info_view is some other class.
   */
  @NonNull
  public final LineInfoView lineInfoView;

  @NonNull
  public final ImageView lineMenu;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final TextView subnetworkName;

  /**
   * Private, so bind is the only entry point, and it calls this only after every lookup has
   * succeeded.
   */
  private LineItemV2Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout containerItem, @NonNull TextView lineAccessibilityInfo, @NonNull LineInfoView lineInfoView, @NonNull ImageView lineMenu, @NonNull TextView lineName, @NonNull TextView subnetworkName) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.lineAccessibilityInfo = lineAccessibilityInfo;
    this.lineInfoView = lineInfoView;
    this.lineMenu = lineMenu;
    this.lineName = lineName;
    this.subnetworkName = subnetworkName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Hands the parent to the inflater only so it can build layout params; the actual add happens
    // below.
    View root = inflater.inflate(R.layout.line_item_v2, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineItemV2Binding bind(@NonNull View rootView) {
    int id;
    // Every break below leaves this block with id naming the view that was not found, and only
    // full success reaches the return inside it.
    missingId: {
      id = R.id.container_item;
      // findChildViewById searches the root's descendants but not the root itself, so these IDs
      // must sit below the root.
      ConstraintLayout containerItem = ViewBindings.findChildViewById(rootView, id);
      if (containerItem == null) {
        break missingId;
      }

      id = R.id.line_accessibility_info;
      TextView lineAccessibilityInfo = ViewBindings.findChildViewById(rootView, id);
      if (lineAccessibilityInfo == null) {
        break missingId;
      }

      id = R.id.line_info_view;
      LineInfoView lineInfoView = ViewBindings.findChildViewById(rootView, id);
      if (lineInfoView == null) {
        break missingId;
      }

      id = R.id.line_menu;
      ImageView lineMenu = ViewBindings.findChildViewById(rootView, id);
      if (lineMenu == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.subnetwork_name;
      TextView subnetworkName = ViewBindings.findChildViewById(rootView, id);
      if (subnetworkName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LineItemV2Binding((LinearLayout) rootView, containerItem, lineAccessibilityInfo, lineInfoView, lineMenu, lineName, subnetworkName);
    }
    // Converts the failing ID to its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
