/*
 * Binds one onboarding page layout: a ConstraintLayout root with title and description text, a
 * scrollable container, three stacked image views and three guidelines. inflate builds the view
 * tree from the page layout and passes it to bind, which resolves every child by id and returns a
 * single holder. A missing child stops binding with an exception naming its id. Beyond the views
 * it holds, the binding keeps no state, so each page inflates its own instance.
 */
package com.calberio.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.onboarding.R;

public final class OnBoardingItemFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Bound from the snake_case id image_background, so search the layout for that id rather than
   * this field name.
   */
  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatImageView imageDecoration;

  @NonNull
  public final Guideline leftGuideLine;

  /**
   * The same object as rootView, exposed under the root element's own id; it is taken by cast in
   * bind and so never counts as missing.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final Guideline rightGuideLine;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final Guideline textContainerGuideline;

  @NonNull
  public final TextView title;

  private OnBoardingItemFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView image,
      @NonNull AppCompatImageView imageBackground, @NonNull AppCompatImageView imageDecoration,
      @NonNull Guideline leftGuideLine, @NonNull ConstraintLayout main,
      @NonNull Guideline rightGuideLine, @NonNull ScrollView scrollContainer,
      @NonNull Guideline textContainerGuideline, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.imageBackground = imageBackground;
    this.imageDecoration = imageDecoration;
    this.leftGuideLine = leftGuideLine;
    this.main = main;
    this.rightGuideLine = rightGuideLine;
    this.scrollContainer = scrollContainer;
    this.textContainerGuideline = textContainerGuideline;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnBoardingItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies its layout params while keeping the inflated root
    // as the returned view; attachToParent true needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.on_boarding_item_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnBoardingItemFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out of the labeled block with the id of the first missing view.
    int id;
    // Order matters for the error only: if both image and title are missing, the break happens at
    // image, so image is the id named in the exception.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The id constant is image_background while the local and field are imageBackground.
      id = R.id.image_background;
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.imageDecoration;
      AppCompatImageView imageDecoration = ViewBindings.findChildViewById(rootView, id);
      if (imageDecoration == null) {
        break missingId;
      }

      id = R.id.leftGuideLine;
      Guideline leftGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideLine == null) {
        break missingId;
      }

      // id is left at leftGuideLine here; this cast never breaks, and the next lookup overwrites
      // id, so the reported name stays correct.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rightGuideLine;
      Guideline rightGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideLine == null) {
        break missingId;
      }

      id = R.id.scrollContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.textContainerGuideline;
      Guideline textContainerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (textContainerGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      // A view with this id but not a TextView throws ClassCastException from the generic lookup
      // instead of being reported missing.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as main, so both fields refer to the
      // same ConstraintLayout.
      return new OnBoardingItemFragmentBinding((ConstraintLayout) rootView, description, image,
          imageBackground, imageDecoration, leftGuideLine, main, rightGuideLine, scrollContainer,
          textContainerGuideline, title);
    }
    // The reported name is the full package:type/entry resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
