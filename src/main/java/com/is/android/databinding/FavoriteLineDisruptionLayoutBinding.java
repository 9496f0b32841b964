/*
 * Binds the favourite line disruption layout, a LinearLayout root containing one required
 * ImageButton. The inflate overloads create the tree and pass it to bind. bind resolves the button
 * by id and either wraps root and button in the holder or throws naming the missing id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class FavoriteLineDisruptionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton favoriteDisruptionButton;

  private FavoriteLineDisruptionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton favoriteDisruptionButton) {
    this.rootView = rootView;
    this.favoriteDisruptionButton = favoriteDisruptionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteLineDisruptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteLineDisruptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the root; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.favorite_line_disruption_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteLineDisruptionLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The id is assigned inside the call expression, so it is already set when the null check
      // jumps to the error path.
      ImageButton favoriteDisruptionButton = ViewBindings.findChildViewById(rootView, id = R.id.favorite_disruption_button);
      if (favoriteDisruptionButton == null) {
        break missingId;
      }

      return new FavoriteLineDisruptionLayoutBinding((LinearLayout) rootView,
          favoriteDisruptionButton);
    }
    // Converts the numeric id to its resource name for the message, e.g. one ending in
    // id/favorite_disruption_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
