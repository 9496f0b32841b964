/*
 * Keeps references to the twelve child views of the line_stop_points_direction_fragment layout,
 * which is rooted at a LinearLayout. Either inflate overload builds the layout and hands its root
 * to bind. bind walks a fixed list of ids from divider to stoplist and constructs the holder only
 * after all of them are found. The first id that cannot be found ends the walk and is named in a
 * NullPointerException, so a constructed instance never holds a null view.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.is.android.views.schedules.StopPointDirectionLayout;

public final class LineStopPointsDirectionFragmentBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot. bind casts it to LinearLayout only after
   * all twelve lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying this id satisfies the lookup.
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
  public final StopPointDirectionLayout layoutStopPointDirection;

  /**
   * Declared as RelativeLayout here. findChildViewById returns its result through a generic cast,
   * so a layout that uses another class under list_parent fails with ClassCastException at the
   * lookup, not with the missing-id message.
   */
  @NonNull
  public final RelativeLayout listParent;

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
   * Called only from bind, once every argument has been found non-null. The argument order must
   * match the order of the bind lookups.
   */
  private LineStopPointsDirectionFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull MaterialButton downloadTimetable,
      @NonNull ConstraintLayout errorContainer, @NonNull ImageView errorImage,
      @NonNull TextView errorTextView, @NonNull StopPointDirectionLayout layoutStopPointDirection,
      @NonNull RelativeLayout listParent, @NonNull MaterialButton refreshButton,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout searchContainer,
      @NonNull SearchView searchView, @NonNull RecyclerView stoplist) {
    this.rootView = rootView;
    this.divider = divider;
    this.downloadTimetable = downloadTimetable;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.errorTextView = errorTextView;
    this.layoutStopPointDirection = layoutStopPointDirection;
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
   * Convenience form with no parent: the root gets no container layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static LineStopPointsDirectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent with attach set to false so layout params fit parent, then adds the
   * root by hand only if attachToParent is true. A true flag with a null parent ends in a
   * NullPointerException from addView.
   */
  @NonNull
  public static LineStopPointsDirectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_stop_points_direction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is written before each search, so a break leaves it at the id that failed. For example, if
   * divider through list_parent exist but refreshButton does not, id is R.id.refreshButton and the
   * last four ids are skipped.
   */
  @NonNull
  public static LineStopPointsDirectionFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.layout_stop_point_direction;
      StopPointDirectionLayout layoutStopPointDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopPointDirection == null) {
        break missingId;
      }

      id = R.id.list_parent;
      RelativeLayout listParent = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when none of the twelve lookups returned null. The LinearLayout cast throws
      // ClassCastException for any other root type.
      return new LineStopPointsDirectionFragmentBinding((LinearLayout) rootView, divider,
          downloadTimetable, errorContainer, errorImage, errorTextView, layoutStopPointDirection,
          listParent, refreshButton, refreshLayout, searchContainer, searchView, stoplist);
    }
    // Converts the failing numeric id to its package:id/entry name so the exception names the
    // absent view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
