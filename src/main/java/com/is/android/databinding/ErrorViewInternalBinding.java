/*
 * Binds the error_view_internal layout into a parent supplied by the caller, exposing its image,
 * retry button and text. inflate adds the layout's content to parent and then binds parent itself,
 * so getRoot returns that parent rather than a new view. bind looks up the three children by ID
 * under whatever view it receives and throws if one is missing. It casts nothing, so a root of any
 * View type is accepted.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class ErrorViewInternalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView errorViewImage;

  @NonNull
  public final Button errorViewRetryButton;

  @NonNull
  public final TextView errorViewText;

  private ErrorViewInternalBinding(@NonNull View rootView, @NonNull ImageView errorViewImage,
      @NonNull Button errorViewRetryButton, @NonNull TextView errorViewText) {
    this.rootView = rootView;
    this.errorViewImage = errorViewImage;
    this.errorViewRetryButton = errorViewRetryButton;
    this.errorViewText = errorViewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewInternalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated content has nowhere else to go. A null parent fails
    // here with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views join parent's tree before
    // the lookups run.
    inflater.inflate(R.layout.error_view_internal, parent);
    // Binding parent, not the inflated result, is what makes parent the root.
    return bind(parent);
  }

  @NonNull
  public static ErrorViewInternalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing ID.
    // Children are checked in the order image, retry button, text.
    missingId: {
      id = R.id.error_view_image;
      ImageView errorViewImage = ViewBindings.findChildViewById(rootView, id);
      if (errorViewImage == null) {
        break missingId;
      }

      id = R.id.error_view_retry_button;
      Button errorViewRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRetryButton == null) {
        break missingId;
      }

      id = R.id.error_view_text;
      TextView errorViewText = ViewBindings.findChildViewById(rootView, id);
      if (errorViewText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so the root keeps whatever type the caller passed.
      return new ErrorViewInternalBinding(rootView, errorViewImage, errorViewRetryButton,
          errorViewText);
    }
    // The ID becomes package:type/name, so a missing retry button gives a message ending in
    // id/error_view_retry_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
