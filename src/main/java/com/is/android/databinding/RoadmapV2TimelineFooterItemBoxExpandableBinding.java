/*
 * Binds the views of the roadmap_v2_timeline_footer_item_box_expandable layout, which is inflated
 * straight into a caller-supplied parent instead of returning a root of its own. inflate adds the
 * layout's content to parent and then runs bind on parent itself, so getRoot returns that parent.
 * bind looks up nine children by id: a StopsExpandableLayout, a ConstraintLayout, an
 * AppCompatImageButton, two ImageViews, three TextViews and a MaterialButton. It throws if any of
 * them is absent.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calberio.design.view.StopsExpandableLayout;
import com.is.android.R;

public final class RoadmapV2TimelineFooterItemBoxExpandableBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final StopsExpandableLayout expandableLayout;

  @NonNull
  public final AppCompatImageButton headerArrow;

  @NonNull
  public final ConstraintLayout headerCard;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerValue;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView titleInfoIcon;

  private RoadmapV2TimelineFooterItemBoxExpandableBinding(@NonNull View rootView,
      @NonNull StopsExpandableLayout expandableLayout,
      @NonNull AppCompatImageButton headerArrow, @NonNull ConstraintLayout headerCard,
      @NonNull ImageView headerIcon, @NonNull TextView headerText, @NonNull TextView headerValue,
      @NonNull MaterialButton primaryButton, @NonNull TextView title,
      @NonNull ImageView titleInfoIcon) {
    this.rootView = rootView;
    this.expandableLayout = expandableLayout;
    this.headerArrow = headerArrow;
    this.headerCard = headerCard;
    this.headerIcon = headerIcon;
    this.headerText = headerText;
    this.headerValue = headerValue;
    this.primaryButton = primaryButton;
    this.title = title;
    this.titleInfoIcon = titleInfoIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemBoxExpandableBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this two-argument inflate attaches the content to parent. bind then
    // searches all of parent's children, so a view already in parent that reuses one of these ids
    // could be matched instead of the new one.
    inflater.inflate(R.layout.roadmap_v2_timeline_footer_item_box_expandable, parent);
    return bind(parent);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemBoxExpandableBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set, so the
    // exception reports only that first missing view.
    missingId: {
      id = R.id.expandable_layout;
      StopsExpandableLayout expandableLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandableLayout == null) {
        break missingId;
      }

      id = R.id.header_arrow;
      AppCompatImageButton headerArrow = ViewBindings.findChildViewById(rootView, id);
      if (headerArrow == null) {
        break missingId;
      }

      id = R.id.header_card;
      ConstraintLayout headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_value;
      TextView headerValue = ViewBindings.findChildViewById(rootView, id);
      if (headerValue == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleInfoIcon;
      ImageView titleInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleInfoIcon == null) {
        break missingId;
      }

      // No cast is needed here, since the root is kept as a View.
      return new RoadmapV2TimelineFooterItemBoxExpandableBinding(rootView, expandableLayout,
          headerArrow, headerCard, headerIcon, headerText, headerValue, primaryButton, title,
          titleInfoIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
