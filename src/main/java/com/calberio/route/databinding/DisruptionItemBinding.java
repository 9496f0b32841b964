/*
 * Binds the disruption_item layout into final fields: a ConstraintLayout root that contains two
 * image views, a Space, a nested ConstraintLayout and two text views. Each inflate overload passes
 * its root to bind, which null-checks all six children in a fixed order and only then builds the
 * instance through the private constructor. A missing child stops binding with a
 * NullPointerException that names its resource, so a layout change that drops an id shows up as
 * soon as the view is bound.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.route.R;

public final class DisruptionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView disruptionIcon;

  @NonNull
  public final AppCompatImageView lineIcon;

  /**
   * Even a Space, which draws nothing, is required: if the layout lacks this id, bind throws.
   */
  @NonNull
  public final Space space;

  /**
   * A ConstraintLayout found below the root, so it is a separate object from the private rootView
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout stepDisruptionIcon;

  @NonNull
  public final TextView stepDisruptionText;

  @NonNull
  public final TextView stepDisruptionTitle;

  /**
   * Private, so instances come only from bind, after all six children were found.
   */
  private DisruptionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView disruptionIcon, @NonNull AppCompatImageView lineIcon,
      @NonNull Space space, @NonNull ConstraintLayout stepDisruptionIcon,
      @NonNull TextView stepDisruptionText, @NonNull TextView stepDisruptionTitle) {
    this.rootView = rootView;
    this.disruptionIcon = disruptionIcon;
    this.lineIcon = lineIcon;
    this.space = space;
    this.stepDisruptionIcon = stepDisruptionIcon;
    this.stepDisruptionText = stepDisruptionText;
    this.stepDisruptionTitle = stepDisruptionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisruptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisruptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root and not the parent; attaching is
    // a separate step.
    View root = inflater.inflate(R.layout.disruption_item, parent, false);
    if (attachToParent) {
      // parent cannot be null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisruptionItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Because the checks run in order, missing disruptionIcon and step_disruption_title together
      // report disruptionIcon.
      id = R.id.disruptionIcon;
      AppCompatImageView disruptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (disruptionIcon == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      AppCompatImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.step_disruption_icon;
      ConstraintLayout stepDisruptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (stepDisruptionIcon == null) {
        break missingId;
      }

      id = R.id.step_disruption_text;
      TextView stepDisruptionText = ViewBindings.findChildViewById(rootView, id);
      if (stepDisruptionText == null) {
        break missingId;
      }

      id = R.id.step_disruption_title;
      TextView stepDisruptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepDisruptionTitle == null) {
        break missingId;
      }

      // Needs the bound root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new DisruptionItemBinding((ConstraintLayout) rootView, disruptionIcon, lineIcon, space,
          stepDisruptionIcon, stepDisruptionText, stepDisruptionTitle);
    }
    // id still holds the failed lookup's id when control gets here through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
