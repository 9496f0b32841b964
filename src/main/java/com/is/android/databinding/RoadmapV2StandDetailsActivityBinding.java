/*
 * Binds the stand details layout, rooted in a CoordinatorLayout, to typed fields for a title text,
 * a floating action button, a map container, a toolbar and a plain view. inflate creates the tree
 * and passes it to bind, which finds each of the five children by id in turn. The first missing
 * one aborts with a NullPointerException naming it; otherwise an immutable binding holding all
 * five views plus the root is returned.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.is.android.R;

public final class RoadmapV2StandDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final FloatingActionButton fabChangeStand;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  /**
   * This is the AppCompat Toolbar per the import, so the view under R.id.toolbar must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  private RoadmapV2StandDetailsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView ToolbarTitle, @NonNull FloatingActionButton fabChangeStand,
      @NonNull FrameLayout mapFragmentContainer, @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.fabChangeStand = fabChangeStand;
    this.mapFragmentContainer = mapFragmentContainer;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2StandDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2StandDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-appropriate layout params on the
    // root. attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.roadmap_v2_stand_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2StandDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the current lookup, so the error after this block names the first
    // absent view. For example, if only the button is missing, the message names fab_change_stand.
    missingId: {
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.fab_change_stand;
      FloatingActionButton fabChangeStand = ViewBindings.findChildViewById(rootView, id);
      if (fabChangeStand == null) {
        break missingId;
      }

      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes last, after all five children are confirmed present.
      return new RoadmapV2StandDetailsActivityBinding((CoordinatorLayout) rootView, ToolbarTitle,
          fabChangeStand, mapFragmentContainer, toolbar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
