/*
 * View binding for search_item_search_map, holding its root and title. It uses no observers,
 * variables or rebinds: inflate builds the layout, and bind looks up the title child and wraps
 * both views. A view without the title child fails with a NullPointerException that names the
 * missing id.
 */
package com.calberio.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.search.R;

/**
 * View binding of search_item_search_map, the "search on the map" row of the search list.
 */
public final class SearchItemSearchMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private SearchItemSearchMapBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static SearchItemSearchMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemSearchMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still gives the root layout params from that
    // parent; attaching is then done by hand.
    View root = inflater.inflate(R.layout.search_item_search_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemSearchMapBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps to the throw below, with id naming the view that
    // was not found.
    missingId: {
      // The cast comes before the lookup, so a root of another type fails with ClassCastException
      // rather than the missing-id error.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both root fields receive the same layout.
      return new SearchItemSearchMapBinding(root, root, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
