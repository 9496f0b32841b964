/*
 * Binds the roadmap_v2_timeline_footer_item_buy_tickets layout, a LinearLayout holding a
 * MaterialButton and a title TextView. inflate creates the tree, optionally adds it to a parent,
 * and passes its root to bind, which looks up both children and throws with the missing view's
 * resource name if either is absent.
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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;

public final class RoadmapV2TimelineFooterItemBuyTicketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btBuyTickets;

  @NonNull
  public final TextView title;

  private RoadmapV2TimelineFooterItemBuyTicketsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btBuyTickets, @NonNull TextView title) {
    this.rootView = rootView;
    this.btBuyTickets = btBuyTickets;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemBuyTicketsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemBuyTicketsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so root stays the layout's own view. In
    // that case parent must be non-null, because the addView below is called on it.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_footer_item_buy_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemBuyTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the button is missing, the title is never looked up, because the block breaks on the
      // first null.
      id = R.id.bt_buy_tickets;
      MaterialButton btBuyTickets = ViewBindings.findChildViewById(rootView, id);
      if (btBuyTickets == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; bind on a view of another type throws
      // ClassCastException here.
      return new RoadmapV2TimelineFooterItemBuyTicketsBinding((LinearLayout) rootView,
          btBuyTickets, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
