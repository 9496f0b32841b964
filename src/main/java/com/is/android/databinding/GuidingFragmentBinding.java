/*
 * Binds the guiding screen: a ConstraintLayout root holding two fragment containers, a status bar
 * backdrop and six floating action buttons. inflate builds the layout, optionally attaches it, and
 * passes it to bind. bind looks each required child up by id in a fixed order and either returns a
 * binding holding all of them or throws naming the first absent id. The root is stored twice, once
 * privately for getRoot and once as the public rootView field, and both refer to the same object.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.is.android.R;

public final class GuidingFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FloatingActionButton action3d;

  @NonNull
  public final FloatingActionButton actionCenterPosition;

  @NonNull
  public final FloatingActionButton back;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  @NonNull
  public final FloatingActionButton newJourney;

  @NonNull
  public final FloatingActionButton rocketShortcut;

  /**
   * Assigned from rootView2, which bind casts from the very view it was given, so it equals
   * getRoot() rather than being a nested child.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View statusBarBackground;

  @NonNull
  public final FrameLayout stepsFragmentContainer;

  @NonNull
  public final FloatingActionButton stopGuidance;

  private GuidingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton action3d, @NonNull FloatingActionButton actionCenterPosition,
      @NonNull FloatingActionButton back, @NonNull FrameLayout mapFragmentContainer,
      @NonNull FloatingActionButton newJourney, @NonNull FloatingActionButton rocketShortcut,
      @NonNull ConstraintLayout rootView2, @NonNull View statusBarBackground,
      @NonNull FrameLayout stepsFragmentContainer, @NonNull FloatingActionButton stopGuidance) {
    this.rootView_ = rootView;
    this.action3d = action3d;
    this.actionCenterPosition = actionCenterPosition;
    this.back = back;
    this.mapFragmentContainer = mapFragmentContainer;
    this.newJourney = newJourney;
    this.rocketShortcut = rocketShortcut;
    this.rootView = rootView2;
    this.statusBarBackground = statusBarBackground;
    this.stepsFragmentContainer = stepsFragmentContainer;
    this.stopGuidance = stopGuidance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static GuidingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater use parent for the root's
    // layout params without adding it yet; attaching happens below only on request.
    View root = inflater.inflate(R.layout.guiding_fragment, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidingFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order and break with id still naming the view that failed; e.g.
    // if back is absent, action3d and actionCenterPosition were found and the message names back.
    missingId: {
      id = R.id.action3d;
      // Assigning to a typed local casts the result, so a view of another class under this id
      // throws ClassCastException rather than being reported missing.
      FloatingActionButton action3d = ViewBindings.findChildViewById(rootView, id);
      if (action3d == null) {
        break missingId;
      }

      id = R.id.actionCenterPosition;
      FloatingActionButton actionCenterPosition = ViewBindings.findChildViewById(rootView, id);
      if (actionCenterPosition == null) {
        break missingId;
      }

      id = R.id.back;
      FloatingActionButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.newJourney;
      FloatingActionButton newJourney = ViewBindings.findChildViewById(rootView, id);
      if (newJourney == null) {
        break missingId;
      }

      id = R.id.rocket_shortcut;
      FloatingActionButton rocketShortcut = ViewBindings.findChildViewById(rootView, id);
      if (rocketShortcut == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast throws ClassCastException before the
      // remaining three lookups if it is not.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.statusBarBackground;
      View statusBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBarBackground == null) {
        break missingId;
      }

      id = R.id.steps_fragment_container;
      FrameLayout stepsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.stop_guidance;
      FloatingActionButton stopGuidance = ViewBindings.findChildViewById(rootView, id);
      if (stopGuidance == null) {
        break missingId;
      }

      // Both root arguments are the same view, cast again for the private field.
      return new GuidingFragmentBinding((ConstraintLayout) rootView, action3d, actionCenterPosition,
          back, mapFragmentContainer, newJourney, rocketShortcut, rootView2, statusBarBackground,
          stepsFragmentContainer, stopGuidance);
    }
    // Converts the failing id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
