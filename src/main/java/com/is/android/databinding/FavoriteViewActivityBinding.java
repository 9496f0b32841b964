/*
 * Binds the favourite display screen: a RelativeLayout root with a toolbar, its title TextView and
 * a FrameLayout named favorite. bind looks up the three children in order (title, favorite,
 * toolbar). It returns a holder referencing them, or throws naming the first one that is absent;
 * both inflate overloads end in bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class FavoriteViewActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final FrameLayout favorite;

  @NonNull
  public final Toolbar toolbar;

  private FavoriteViewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ToolbarTitle, @NonNull FrameLayout favorite, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.favorite = favorite;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteViewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteViewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only shapes the root's layout params;
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.favorite_view_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteViewActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // If the layout lacks both the title and the toolbar, the title's id is the one reported,
      // since lookups stop at the first miss.
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.favorite;
      FrameLayout favorite = ViewBindings.findChildViewById(rootView, id);
      if (favorite == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout top element; any other root type throws
      // ClassCastException even when all three children exist.
      return new FavoriteViewActivityBinding((RelativeLayout) rootView, ToolbarTitle, favorite,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
