/*
 * Wraps the recycler_view_loading_item layout, which exposes no child views, only its FrameLayout
 * root. The inflate overloads inflate the layout, optionally add it to the parent, and hand it to
 * bind. bind only casts the root, so a root of any other view type fails there with a
 * ClassCastException.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;

/** View binding of R.layout.recycler_view_loading_item. */
public final class RecyclerViewLoadingItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private RecyclerViewLoadingItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewLoadingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView below rather than by the inflater, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewLoadingItemBinding bind(@NonNull View rootView) {
    return new RecyclerViewLoadingItemBinding((FrameLayout) rootView);
  }
}
