/*
 * Wraps the recycler_view_full_screen_item layout so that its image, refresh button and text are
 * reached through typed fields instead of repeated lookups. Both inflate overloads end in bind,
 * which finds every required child by id under the given root and casts the root to LinearLayout.
 * An instance is built only when all three children are found, so its public fields are never
 * null.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.is.android.R;

/** View binding of R.layout.recycler_view_full_screen_item. */
public final class RecyclerViewFullScreenItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final TextView text;

  private RecyclerViewFullScreenItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull MaterialButton refreshButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.refreshButton = refreshButton;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewFullScreenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewFullScreenItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the parent only supplies layout parameters.
    // Attachment is the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_full_screen_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewFullScreenItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, and the first failed lookup breaks out of the
    // block. The id therefore still holds the first missing child, and the later lookups are
    // skipped.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new RecyclerViewFullScreenItemBinding((LinearLayout) rootView, image, refreshButton, text);
    }
    // For example, if the image is found but refreshButton is not, id is R.id.refreshButton here
    // and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
