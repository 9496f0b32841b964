/*
 * Gives typed access to the bookings_fragment layout: a swipe-to-refresh container, a
 * RecyclerView, an empty-state Group with its text, and a FrameLayout wrapper. The root is kept
 * only in the private rootView field returned by getRoot. bind resolves the five children in
 * declaration order and throws NullPointerException naming the first absent id, so callers can use
 * every field without null checks.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.maas.R;

public final class BookingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout animationWrapper;

  /**
   * A ConstraintLayout Group applies visibility and elevation to all the views it references, so
   * setting it once changes those views together.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private BookingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout animationWrapper, @NonNull Group emptyGroup,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.animationWrapper = animationWrapper;
    this.emptyGroup = emptyGroup;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no parent is touched and no parent layout parameters are
    // produced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookings_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after any attachment, but they search under the inflated root, so the result
    // is the same whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static BookingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animationWrapper;
      FrameLayout animationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (animationWrapper == null) {
        break missingId;
      }

      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; bind on any other root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new BookingsFragmentBinding((ConstraintLayout) rootView, animationWrapper, emptyGroup,
          emptyText, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
