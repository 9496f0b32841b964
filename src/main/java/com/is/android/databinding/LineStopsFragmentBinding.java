/*
 * Keeps references to the twelve child views of the line_stops_fragment layout, rooted at a
 * LinearLayout, including a header_layout and a ConstraintLayout list_parent. inflate builds the
 * layout, optionally attaches it to a parent, and passes the root to bind. bind searches ids in
 * the order they are declared and constructs the holder only when every one resolves. Otherwise it
 * throws a NullPointerException naming the first id that did not resolve, so no field of a built
 * instance is ever null.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;

public final class LineStopsFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The cast in bind requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton downloadTimetable;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * A ConstraintLayout here, so a layout that declares a different class under list_parent fails
   * with ClassCastException at its lookup instead of reaching the missing-id message.
   */
  @NonNull
  public final ConstraintLayout listParent;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView stoplist;

  /**
   * Only bind invokes this, after all twelve lookups have succeeded. Each parameter lines up with
   * the lookup of the same name.
   */
  private LineStopsFragmentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull MaterialButton downloadTimetable, @NonNull ConstraintLayout errorContainer,
      @NonNull ImageView errorImage, @NonNull TextView errorTextView,
      @NonNull LinearLayout headerLayout, @NonNull ConstraintLayout listParent,
      @NonNull MaterialButton refreshButton, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout searchContainer, @NonNull SearchView searchView,
      @NonNull RecyclerView stoplist) {
    this.rootView = rootView;
    this.divider = divider;
    this.downloadTimetable = downloadTimetable;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorTextView = errorTextView;
    this.headerLayout = headerLayout;
    this.listParent = listParent;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.stoplist = stoplist;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, leaving the root detached and without container
   * layout params.
   */
  @NonNull
  public static LineStopsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can produce matching layout params. Attachment
   * happens through addView and only when attachToParent is true, which makes a non-null parent
   * mandatory in that case.
   */
  @NonNull
  public static LineStopsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_stops_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id of each lookup is stored before the search, so on a break id names the view that was
   * missing. For example, with divider through errorTextView present and header_layout absent, id
   * is R.id.header_layout and the remaining six ids are never searched.
   */
  @NonNull
  public static LineStopsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.download_timetable;
      MaterialButton downloadTimetable = ViewBindings.findChildViewById(rootView, id);
      if (downloadTimetable == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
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

      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.list_parent;
      ConstraintLayout listParent = ViewBindings.findChildViewById(rootView, id);
      if (listParent == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.stoplist;
      RecyclerView stoplist = ViewBindings.findChildViewById(rootView, id);
      if (stoplist == null) {
        break missingId;
      }

      // Runs only once all twelve views are non-null. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new LineStopsFragmentBinding((LinearLayout) rootView, divider, downloadTimetable,
          errorContainer, errorImage, errorTextView, headerLayout, listParent, refreshButton,
          refreshLayout, searchContainer, searchView, stoplist);
    }
    // Resolves the stored id to its readable resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
