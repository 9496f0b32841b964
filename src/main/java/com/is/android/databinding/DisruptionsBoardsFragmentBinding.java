/*
 * Wraps the view tree of the disruptions_boards_fragment layout, giving typed access to its error
 * image and text, refresh button, swipe-to-refresh container, list, separator and a Compose host
 * view. Both inflate overloads end in bind, which finds each child by ID under the root and throws
 * if any is absent, so a built instance holds only non-null references. The root must be a
 * ConstraintLayout, and every field is fixed at construction and points into that same tree.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;

public final class DisruptionsBoardsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView currentFutureButtonGroup;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View separator;

  /**
   * Private, so instances come only from bind, which has already checked every child reference.
   */
  private DisruptionsBoardsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView currentFutureButtonGroup, @NonNull ImageView errorImage,
      @NonNull TextView errorTextView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialButton refreshButton, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull View separator) {
    this.rootView = rootView;
    this.currentFutureButtonGroup = currentFutureButtonGroup;
    this.errorImage = errorImage;
    this.errorTextView = errorTextView;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisruptionsBoardsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisruptionsBoardsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from the
    // parent. Attaching is done by hand just below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.disruptions_boards_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DisruptionsBoardsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes id before searching, so when a break leaves the block, id names the first
    // child that was not found. Children are checked in this fixed order, and later ones are not
    // looked at.
    missingId: {
      id = R.id.currentFutureButtonGroup;
      ComposeView currentFutureButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentFutureButtonGroup == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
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

      id = R.id.refresh_button;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new DisruptionsBoardsFragmentBinding((ConstraintLayout) rootView,
          currentFutureButtonGroup, errorImage, errorTextView, recyclerView, refreshButton,
          refreshLayout, separator);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the missing view. For example, if only the button is absent, the message ends in
    // id/refresh_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
