/*
 * Binds the schedules_lines_fragment layout: a LinearLayout root holding a RecyclerView, a
 * FrameLayout and an AppCompat SearchView. Both inflate overloads create the tree and end in bind.
 * bind resolves the three children by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find, so a returned binding has every field set.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

/**
 * The generated ViewBinder to handle schedules_lines_fragment layout
 *
 */
public final class SchedulesLinesFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleViewLines;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView. If the view under
   * search_view2 is of another class, bind fails with ClassCastException when it assigns the
   * lookup result.
   */
  @NonNull
  public final SearchView searchView2;

  private SchedulesLinesFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleViewLines, @NonNull FrameLayout searchContainer,
      @NonNull SearchView searchView2) {
    this.rootView = rootView;
    this.recycleViewLines = recycleViewLines;
    this.searchContainer = searchContainer;
    this.searchView2 = searchView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesLinesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesLinesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the result as the layout's root, with the parent only supplying
    // layout params. addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.schedules_lines_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesLinesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out with id naming that view. For example, if recycle_view_lines
    // is present but search_container is not, the message reports search_container and
    // search_view2 is never checked.
    missingId: {
      id = R.id.recycle_view_lines;
      RecyclerView recycleViewLines = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewLines == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_view2;
      SearchView searchView2 = ViewBindings.findChildViewById(rootView, id);
      if (searchView2 == null) {
        break missingId;
      }

      return new SchedulesLinesFragmentBinding((LinearLayout) rootView, recycleViewLines,
          searchContainer, searchView2);
    }
    // Resolves the failed int id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
