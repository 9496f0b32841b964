/*
 * Binds the result_fragment layout, whose root is a FrameLayout holding a swipe-to-refresh
 * container, a RecyclerView, an animation view and error views made of an image, a text, a Group
 * and a refresh button. Control passes from inflate into bind, which looks up all seven children
 * and builds the instance only when every one is present. Unlike a ConstraintLayout root, the root
 * here is a FrameLayout, so both getRoot and the cast in bind use that type, and a layout whose
 * root changes class breaks binding.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.calberio.design.ui.ISLottieAnimationView;
import com.calberio.route.R;

public final class ResultFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findChildViewById is generic, so each assignment casts the found view to the field's type; a
   * view of another class under this id throws ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public final ISLottieAnimationView animationView;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final Group errorLayout;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton refreshButton;

  /**
   * Looked up as a child of the FrameLayout root, so it is not the view that getRoot returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshRoute;

  private ResultFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ISLottieAnimationView animationView, @NonNull ImageView errorImage,
      @NonNull Group errorLayout, @NonNull TextView errorTextView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton refreshButton,
      @NonNull SwipeRefreshLayout swipeRefreshRoute) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.errorTextView = errorTextView;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.swipeRefreshRoute = swipeRefreshRoute;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers get the root's real
   * type without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root starts out detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent; the parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.result_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The checks run in this order; with animation_view and swipeRefreshRoute both absent, the
      // message names animation_view.
      id = R.id.animation_view;
      ISLottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      Group errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshRoute;
      SwipeRefreshLayout swipeRefreshRoute = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshRoute == null) {
        break missingId;
      }

      // The root must be a FrameLayout; if the layout root becomes another class, this cast throws
      // after all the lookups succeed.
      return new ResultFragmentBinding((FrameLayout) rootView, animationView, errorImage,
          errorLayout, errorTextView, recyclerView, refreshButton, swipeRefreshRoute);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
