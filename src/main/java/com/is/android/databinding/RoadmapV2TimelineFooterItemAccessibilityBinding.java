/*
 * Holds typed references to the views of the roadmap_v2_timeline_footer_item_accessibility layout:
 * a LinearLayout root with seven accessibility TextViews, two nested LinearLayouts and a title
 * TextView. Callers get an instance from inflate, which builds the view tree and passes its root
 * to bind, or from bind directly on a view already inflated from that layout. bind resolves every
 * child id once, so the public fields can then be read with no further lookups. A missing child
 * makes bind throw instead of returning a partly filled object, so every field of any existing
 * instance is non-null.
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

import com.is.android.R;

public final class RoadmapV2TimelineFooterItemAccessibilityBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower LinearLayout type, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accessibilityCaptionAssist;

  @NonNull
  public final TextView accessibilityCaptionAssistElevator;

  @NonNull
  public final TextView accessibilityCaptionAssistResa;

  @NonNull
  public final TextView accessibilityCaptionVisual;

  @NonNull
  public final TextView accessibilityPhone;

  @NonNull
  public final TextView accessibilitySound;

  @NonNull
  public final TextView accessibilityWheelchair;

  @NonNull
  public final LinearLayout busTipsLayout;

  @NonNull
  public final LinearLayout infoMobiLayout;

  @NonNull
  public final TextView title;

  private RoadmapV2TimelineFooterItemAccessibilityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accessibilityCaptionAssist,
      @NonNull TextView accessibilityCaptionAssistElevator,
      @NonNull TextView accessibilityCaptionAssistResa, @NonNull TextView accessibilityCaptionVisual,
      @NonNull TextView accessibilityPhone, @NonNull TextView accessibilitySound,
      @NonNull TextView accessibilityWheelchair, @NonNull LinearLayout busTipsLayout,
      @NonNull LinearLayout infoMobiLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.accessibilityCaptionAssist = accessibilityCaptionAssist;
    this.accessibilityCaptionAssistElevator = accessibilityCaptionAssistElevator;
    this.accessibilityCaptionAssistResa = accessibilityCaptionAssistResa;
    this.accessibilityCaptionVisual = accessibilityCaptionVisual;
    this.accessibilityPhone = accessibilityPhone;
    this.accessibilitySound = accessibilitySound;
    this.accessibilityWheelchair = accessibilityWheelchair;
    this.busTipsLayout = busTipsLayout;
    this.infoMobiLayout = infoMobiLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemAccessibilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for an unattached inflation: with a null parent the root gets no layout params
    // from a container, and the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemAccessibilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout's own
    // root rather than parent; parent only supplies layout params, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_footer_item_accessibility, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineFooterItemAccessibilityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break out of the block it names the view that was not
    // found, and the error message reports that view.
    int id;
    // Each lookup breaks out of this labelled block on the first null, so ids are checked in the
    // order listed and only the first missing one is reported; if both busTipsLayout and title are
    // absent, the exception names busTipsLayout.
    missingId: {
      id = R.id.accessibilityCaptionAssist;
      TextView accessibilityCaptionAssist = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityCaptionAssist == null) {
        break missingId;
      }

      id = R.id.accessibilityCaptionAssistElevator;
      TextView accessibilityCaptionAssistElevator = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityCaptionAssistElevator == null) {
        break missingId;
      }

      id = R.id.accessibilityCaptionAssistResa;
      TextView accessibilityCaptionAssistResa = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityCaptionAssistResa == null) {
        break missingId;
      }

      id = R.id.accessibilityCaptionVisual;
      TextView accessibilityCaptionVisual = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityCaptionVisual == null) {
        break missingId;
      }

      id = R.id.accessibilityPhone;
      TextView accessibilityPhone = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityPhone == null) {
        break missingId;
      }

      id = R.id.accessibilitySound;
      TextView accessibilitySound = ViewBindings.findChildViewById(rootView, id);
      if (accessibilitySound == null) {
        break missingId;
      }

      id = R.id.accessibilityWheelchair;
      TextView accessibilityWheelchair = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityWheelchair == null) {
        break missingId;
      }

      id = R.id.busTipsLayout;
      LinearLayout busTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (busTipsLayout == null) {
        break missingId;
      }

      id = R.id.infoMobiLayout;
      LinearLayout infoMobiLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoMobiLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast assumes the bound view is a
      // LinearLayout; any other root class throws ClassCastException here, after the children were
      // already found.
      return new RoadmapV2TimelineFooterItemAccessibilityBinding((LinearLayout) rootView,
          accessibilityCaptionAssist, accessibilityCaptionAssistElevator,
          accessibilityCaptionAssistResa, accessibilityCaptionVisual, accessibilityPhone,
          accessibilitySound, accessibilityWheelchair, busTipsLayout, infoMobiLayout, title);
    }
    // getResourceName turns the numeric id back into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
