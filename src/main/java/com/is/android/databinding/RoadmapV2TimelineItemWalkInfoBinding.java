/*
 * Gives typed access to the five child views of the roadmap_v2_timeline_item_walk_info layout
 * under its LinearLayout root. The inflate overloads inflate the layout and pass it to bind. bind
 * looks up each child by id and builds the binding only when all five are found; otherwise it
 * throws a NullPointerException naming the first missing id. Callers may also call bind on a tree
 * they inflated themselves, as long as that tree carries the same ids.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.is.android.R;

/**
 * The generated ViewBinder to handle roadmap_v2_timeline_item_walk_info layout
 *
 */
public final class RoadmapV2TimelineItemWalkInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView downloadPlan;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView infoStepDescription;

  @NonNull
  public final TextView size;

  @NonNull
  public final TextView title;

  private RoadmapV2TimelineItemWalkInfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView downloadPlan, @NonNull AppCompatImageView icon,
      @NonNull TextView infoStepDescription, @NonNull TextView size, @NonNull TextView title) {
    this.rootView = rootView;
    this.downloadPlan = downloadPlan;
    this.icon = icon;
    this.infoStepDescription = infoStepDescription;
    this.size = size;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemWalkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemWalkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params. attachToRoot stays false so bind gets the layout's
    // own root. attachToParent true with a null parent fails inside addView.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_walk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemWalkInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups run in this order: downloadPlan, icon, info_step_description, size, title. A break
    // leaves id set to the view that failed, so with both icon and title missing the message names
    // icon and title is never checked.
    missingId: {
      id = R.id.downloadPlan;
      MaterialCardView downloadPlan = ViewBindings.findChildViewById(rootView, id);
      if (downloadPlan == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info_step_description;
      TextView infoStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (infoStepDescription == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that holds all five ids but is not a LinearLayout gets past every lookup and fails
      // here with ClassCastException.
      return new RoadmapV2TimelineItemWalkInfoBinding((LinearLayout) rootView, downloadPlan, icon,
          infoStepDescription, size, title);
    }
    // Turns the failed int id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
