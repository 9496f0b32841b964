/*
 * Wraps the roadmap_v2_timeline_item_tod_step_view layout and exposes its LinearLayout root plus
 * twelve child views: buttons, images, texts, a progress bar, a FlowLayout, a click-zone
 * FrameLayout and a TimelineDisruptionsLayout. inflate builds the view tree and delegates to bind,
 * which resolves the twelve children by id in a fixed order. Only after every lookup has succeeded
 * does bind call the private constructor. As a result, every public field is non-null for the life
 * of the binding, and callers can use the fields without checks.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;
import com.is.android.views.roadmapv2.timeline.view.steps.publictransport.TimelineDisruptionsLayout;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The generated ViewBinder to handle roadmap_v2_timeline_item_tod_step_view layout
 */
public final class RoadmapV2TimelineItemTodStepViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSecondaryAction;

  @NonNull
  public final TextView commentTextView;

  @NonNull
  public final FlowLayout flowLayoutBlocks;

  @NonNull
  public final ImageView imageOperator;

  @NonNull
  public final ImageView moreInfoButton;

  @NonNull
  public final FrameLayout moreInfoClickZone;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar primaryProgress;

  @NonNull
  public final ImageView seeMap;

  @NonNull
  public final TextView stepHeaderTitle;

  /**
   * The view found under step_tod_informations_expandable is assigned to this custom type. If the
   * layout declares a different class under that id, the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final TimelineDisruptionsLayout stepTodInformationsExpandable;

  @NonNull
  public final TextView textOperator;

  /**
   * The constructor only stores the views and does no lookup or validation. It is private and is
   * reached only from bind, after every child has been found.
   */
  private RoadmapV2TimelineItemTodStepViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton buttonSecondaryAction, @NonNull TextView commentTextView,
      @NonNull FlowLayout flowLayoutBlocks, @NonNull ImageView imageOperator,
      @NonNull ImageView moreInfoButton, @NonNull FrameLayout moreInfoClickZone,
      @NonNull MaterialButton primaryButton, @NonNull ProgressBar primaryProgress,
      @NonNull ImageView seeMap, @NonNull TextView stepHeaderTitle,
      @NonNull TimelineDisruptionsLayout stepTodInformationsExpandable,
      @NonNull TextView textOperator) {
    this.rootView = rootView;
    this.buttonSecondaryAction = buttonSecondaryAction;
    this.commentTextView = commentTextView;
    this.flowLayoutBlocks = flowLayoutBlocks;
    this.imageOperator = imageOperator;
    this.moreInfoButton = moreInfoButton;
    this.moreInfoClickZone = moreInfoClickZone;
    this.primaryButton = primaryButton;
    this.primaryProgress = primaryProgress;
    this.seeMap = seeMap;
    this.stepHeaderTitle = stepHeaderTitle;
    this.stepTodInformationsExpandable = stepTodInformationsExpandable;
    this.textOperator = textOperator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given, so the parent only supplies
    // layout parameters. Attachment is the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_tod_step_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemTodStepViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups share one id variable and a labelled block. Each step records the id it is about
    // to search, and the first null breaks out with that id still set, so the later lookups never
    // run.
    missingId: {
      id = R.id.button_secondary_action;
      MaterialButton buttonSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondaryAction == null) {
        break missingId;
      }

      id = R.id.commentTextView;
      TextView commentTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentTextView == null) {
        break missingId;
      }

      id = R.id.flowLayoutBlocks;
      FlowLayout flowLayoutBlocks = ViewBindings.findChildViewById(rootView, id);
      if (flowLayoutBlocks == null) {
        break missingId;
      }

      id = R.id.image_operator;
      ImageView imageOperator = ViewBindings.findChildViewById(rootView, id);
      if (imageOperator == null) {
        break missingId;
      }

      id = R.id.moreInfoButton;
      ImageView moreInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoButton == null) {
        break missingId;
      }

      id = R.id.moreInfoClickZone;
      FrameLayout moreInfoClickZone = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoClickZone == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.primary_progress;
      ProgressBar primaryProgress = ViewBindings.findChildViewById(rootView, id);
      if (primaryProgress == null) {
        break missingId;
      }

      id = R.id.seeMap;
      ImageView seeMap = ViewBindings.findChildViewById(rootView, id);
      if (seeMap == null) {
        break missingId;
      }

      id = R.id.step_header_title;
      TextView stepHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHeaderTitle == null) {
        break missingId;
      }

      id = R.id.step_tod_informations_expandable;
      TimelineDisruptionsLayout stepTodInformationsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (stepTodInformationsExpandable == null) {
        break missingId;
      }

      id = R.id.text_operator;
      TextView textOperator = ViewBindings.findChildViewById(rootView, id);
      if (textOperator == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. The cast requires the layout's top
      // element to be a LinearLayout.
      return new RoadmapV2TimelineItemTodStepViewBinding((LinearLayout) rootView,
          buttonSecondaryAction, commentTextView, flowLayoutBlocks, imageOperator, moreInfoButton,
          moreInfoClickZone, primaryButton, primaryProgress, seeMap, stepHeaderTitle,
          stepTodInformationsExpandable, textOperator);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // first missing child. For example, with both buttons, the texts and the images present but
    // primary_progress absent, id holds R.id.primary_progress and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
