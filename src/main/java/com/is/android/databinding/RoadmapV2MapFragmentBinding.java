/*
 * Binds the map fragment layout, rooted in a LinearLayout, to typed fields for a map frame, a
 * touchable wrapper, previous and next buttons, an action row, an extra-info text and its
 * container, and a progress indicator with a background view. inflate produces the tree and defers
 * to bind. bind resolves the nine children by id in declaration order, stops at the first absent
 * one, and only then builds the immutable binding. Callers get either a binding with every field
 * non-null or a NullPointerException naming the missing view.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.is.android.R;
import com.is.android.views.base.fragments.GenericMapTouchableWrapperLayout;

public final class RoadmapV2MapFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionsContainer;

  @NonNull
  public final TextView additionnalInfos;

  @NonNull
  public final LinearLayout additionnalInfosContainer;

  @NonNull
  public final View bgProgress;

  @NonNull
  public final FrameLayout genericMap;

  @NonNull
  public final ImageButton mapNext;

  @NonNull
  public final ImageButton mapPrevious;

  @NonNull
  public final CircularProgressIndicator progress;

  /**
   * findChildViewById is generic, so the cast to this custom layout type happens at the assignment
   * in bind. A view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final GenericMapTouchableWrapperLayout touchableWrapperContainer;

  private RoadmapV2MapFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionsContainer, @NonNull TextView additionnalInfos,
      @NonNull LinearLayout additionnalInfosContainer, @NonNull View bgProgress,
      @NonNull FrameLayout genericMap, @NonNull ImageButton mapNext,
      @NonNull ImageButton mapPrevious, @NonNull CircularProgressIndicator progress,
      @NonNull GenericMapTouchableWrapperLayout touchableWrapperContainer) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.additionnalInfos = additionnalInfos;
    this.additionnalInfosContainer = additionnalInfosContainer;
    this.bgProgress = bgProgress;
    this.genericMap = genericMap;
    this.mapNext = mapNext;
    this.mapPrevious = mapPrevious;
    this.progress = progress;
    this.touchableWrapperContainer = touchableWrapperContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment, so the root receives no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent, while
    // attachment is left to the explicit addView below.
    View root = inflater.inflate(R.layout.roadmap_v2_map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2MapFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. id is overwritten before each one, so when
    // a break leaves this block it still holds the id that failed.
    missingId: {
      id = R.id.actions_container;
      LinearLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.additionnal_infos;
      TextView additionnalInfos = ViewBindings.findChildViewById(rootView, id);
      if (additionnalInfos == null) {
        break missingId;
      }

      id = R.id.additionnal_infos_container;
      LinearLayout additionnalInfosContainer = ViewBindings.findChildViewById(rootView, id);
      if (additionnalInfosContainer == null) {
        break missingId;
      }

      id = R.id.bg_progress;
      View bgProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgProgress == null) {
        break missingId;
      }

      id = R.id.generic_map;
      FrameLayout genericMap = ViewBindings.findChildViewById(rootView, id);
      if (genericMap == null) {
        break missingId;
      }

      id = R.id.map_next;
      ImageButton mapNext = ViewBindings.findChildViewById(rootView, id);
      if (mapNext == null) {
        break missingId;
      }

      id = R.id.map_previous;
      ImageButton mapPrevious = ViewBindings.findChildViewById(rootView, id);
      if (mapPrevious == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.touchable_wrapper_container;
      // This is the last required child; getting past this check means all nine lookups returned
      // non-null.
      GenericMapTouchableWrapperLayout touchableWrapperContainer = ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapperContainer == null) {
        break missingId;
      }

      return new RoadmapV2MapFragmentBinding((LinearLayout) rootView, actionsContainer,
          additionnalInfos, additionnalInfosContainer, bgProgress, genericMap, mapNext,
          mapPrevious, progress, touchableWrapperContainer);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the error
    // text. It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
