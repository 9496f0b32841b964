/*
 * Wraps the views of the stepper_activity layout in typed fields so callers reach the toolbar,
 * step dots, fragment container and navigation controls without repeated lookups. Both inflate
 * overloads end in bind, and callers may also pass an already inflated root straight to bind. bind
 * resolves all ten children by id and builds the object only when every one is present, so each
 * public field is non-null for the binding's lifetime. The root must be a RelativeLayout, because
 * bind casts it to one.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;
import com.is.android.components.view.stepper.CircleStepperIndicator;

public final class StepperActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final LinearLayout buttonArea;

  @NonNull
  public final CircleStepperIndicator dots;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView iconNext;

  @NonNull
  public final LinearLayout next;

  @NonNull
  public final TextView subToolbar;

  @NonNull
  public final TextView text;

  @NonNull
  public final Toolbar toolbar;

  private StepperActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView ToolbarTitle,
      @NonNull LinearLayout back, @NonNull LinearLayout buttonArea,
      @NonNull CircleStepperIndicator dots, @NonNull FrameLayout fragment,
      @NonNull ImageView iconNext, @NonNull LinearLayout next, @NonNull TextView subToolbar,
      @NonNull TextView text, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.back = back;
    this.buttonArea = buttonArea;
    this.dots = dots;
    this.fragment = fragment;
    this.iconNext = iconNext;
    this.next = next;
    this.subToolbar = subToolbar;
    this.text = text;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepperActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent here only supplies layout params.
    // The addView below does the actual attaching, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stepper_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it.
    int id;
    // id is set before each search, so a break leaves it holding the resource that was not found.
    // The block ends only by returning a full binding or by breaking out to the error path.
    missingId: {
      id = R.id.ToolbarTitle;
      // findChildViewById searches below the root, not the root itself, and returns null when the
      // id is absent.
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.buttonArea;
      LinearLayout buttonArea = ViewBindings.findChildViewById(rootView, id);
      if (buttonArea == null) {
        break missingId;
      }

      id = R.id.dots;
      CircleStepperIndicator dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.icon_next;
      ImageView iconNext = ViewBindings.findChildViewById(rootView, id);
      if (iconNext == null) {
        break missingId;
      }

      id = R.id.next;
      LinearLayout next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.sub_toolbar;
      TextView subToolbar = ViewBindings.findChildViewById(rootView, id);
      if (subToolbar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new StepperActivityBinding((RelativeLayout) rootView, ToolbarTitle, back, buttonArea,
          dots, fragment, iconNext, next, subToolbar, text, toolbar);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact view.
    // For example, a layout lacking only the toolbar yields a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
