/*
 * View binding for the search toolbar: inflate builds the view tree, then bind finds the back
 * button, the clear button and the search field by id, in that order, and stops at the first one
 * missing. The root view is kept as a CircularRevealFrameLayout. The fields are set only in the
 * private constructor, which only bind calls, so every instance holds all three views.
 */
package com.ncapdevi.fragnav.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;
import com.is.android.R;

/**
 * Binds the views of R.layout.toolbar_search (the search field shown in the collapsing toolbar).
 */
public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final CircularRevealFrameLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton clear;

  @NonNull
  public final EditText searchEditText;

  private ToolbarSearchBinding(@NonNull CircularRevealFrameLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton clear,
      @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clear = clear;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public CircularRevealFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added by hand afterwards, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the view just tried, so
    // the error below names the first missing view.
    missingId: {
      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageButton clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CircularRevealFrameLayout; any other root throws
      // ClassCastException here.
      return new ToolbarSearchBinding((CircularRevealFrameLayout) rootView, backButton, clear,
          searchEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
