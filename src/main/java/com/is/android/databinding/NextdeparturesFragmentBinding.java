/*
 * Binds a screen layout with a CoordinatorLayout root that holds an AppBarLayout with a
 * CollapsingToolbarLayout, several FrameLayouts, a SwipeRefreshLayout with a RecyclerView, a
 * MaterialButtonToggleGroup with two toggle buttons, further MaterialButtons, a ProgressBar and an
 * error area made of a ConstraintLayout, an image and a text. A caller uses inflate, which
 * inflates the layout and passes the root to bind. bind resolves nineteen required children by ID
 * and builds the instance through the private constructor. The public final fields are how callers
 * reach these views, and each points into the one tree whose root getRoot returns.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.is.android.R;
import com.is.android.views.schedules.StopPointDirectionLayout;

public final class NextdeparturesFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton allSchedulesButton;

  /**
   * A ConstraintLayout Barrier is a helper whose position follows the edge of the widgets it
   * references; bind still requires it as strictly as a drawn view.
   */
  @NonNull
  public final Barrier bottomBarrier;

  /**
   * busToggle and trainToggle are bound separately from busTrainButtonGroup; each is found by its
   * own ID, with no check that it is a child of the group.
   */
  @NonNull
  public final MaterialButton busToggle;

  @NonNull
  public final MaterialButtonToggleGroup busTrainButtonGroup;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final StopPointDirectionLayout layoutStopPointDirection;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * The binding puts nothing into this FrameLayout; it only holds the reference.
   */
  @NonNull
  public final FrameLayout map;

  @NonNull
  public final AppBarLayout mapAppBarLayout;

  @NonNull
  public final TextView placeholderErrorText;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A RecyclerView shows no items until a caller sets a layout manager and an adapter; the binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final MaterialButton trainToggle;

  @NonNull
  public final MaterialButton vehicleMonitoringButton;

  /**
   * Private, so a successful bind is the only way to get an instance, which means every field is
   * non-null once one exists.
   */
  private NextdeparturesFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton allSchedulesButton, @NonNull Barrier bottomBarrier,
      @NonNull MaterialButton busToggle, @NonNull MaterialButtonToggleGroup busTrainButtonGroup,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FrameLayout contentContainer, @NonNull ConstraintLayout errorContainer,
      @NonNull ImageView errorImage, @NonNull StopPointDirectionLayout layoutStopPointDirection,
      @NonNull FrameLayout listContainer, @NonNull ProgressBar loadingSpinner,
      @NonNull FrameLayout map, @NonNull AppBarLayout mapAppBarLayout,
      @NonNull TextView placeholderErrorText, @NonNull MaterialButton refreshButton,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView resultsList,
      @NonNull MaterialButton trainToggle, @NonNull MaterialButton vehicleMonitoringButton) {
    this.rootView = rootView;
    this.allSchedulesButton = allSchedulesButton;
    this.bottomBarrier = bottomBarrier;
    this.busToggle = busToggle;
    this.busTrainButtonGroup = busTrainButtonGroup;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.contentContainer = contentContainer;
    this.errorContainer = errorContainer;
    this.errorImage = errorImage;
    this.layoutStopPointDirection = layoutStopPointDirection;
    this.listContainer = listContainer;
    this.loadingSpinner = loadingSpinner;
    this.map = map;
    this.mapAppBarLayout = mapAppBarLayout;
    this.placeholderErrorText = placeholderErrorText;
    this.refreshButton = refreshButton;
    this.refreshLayout = refreshLayout;
    this.resultsList = resultsList;
    this.trainToggle = trainToggle;
    this.vehicleMonitoringButton = vehicleMonitoringButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextdeparturesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, so attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextdeparturesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view, so the root is attached at most once, below, and only when asked.
    View root = inflater.inflate(R.layout.nextdepartures_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextdeparturesFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    // The label and the String declared after the block share a name, but labels and variables
    // live in separate namespaces, so they do not clash.
    missingId: {
      id = R.id.all_schedules_button;
      // A view found under this ID but of another class throws ClassCastException at this
      // assignment, because the generic lookup's result is cast on assignment.
      MaterialButton allSchedulesButton = ViewBindings.findChildViewById(rootView, id);
      if (allSchedulesButton == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.busToggle;
      MaterialButton busToggle = ViewBindings.findChildViewById(rootView, id);
      if (busToggle == null) {
        break missingId;
      }

      id = R.id.busTrainButtonGroup;
      MaterialButtonToggleGroup busTrainButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (busTrainButtonGroup == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      // Each lookup searches the descendants of rootView, not only its direct children, so views
      // nested inside the app bar are still found.
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      id = R.id.layout_stop_point_direction;
      StopPointDirectionLayout layoutStopPointDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopPointDirection == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The lookups follow the alphabetical order of the field names throughout this block; map
      // comes after loadingSpinner and before mapAppBarLayout.
      id = R.id.map;
      FrameLayout map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_app_bar_layout;
      AppBarLayout mapAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapAppBarLayout == null) {
        break missingId;
      }

      id = R.id.placeholder_error_text;
      TextView placeholderErrorText = ViewBindings.findChildViewById(rootView, id);
      if (placeholderErrorText == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.trainToggle;
      MaterialButton trainToggle = ViewBindings.findChildViewById(rootView, id);
      if (trainToggle == null) {
        break missingId;
      }

      id = R.id.vehicle_monitoring_button;
      MaterialButton vehicleMonitoringButton = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMonitoringButton == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned views; the root cast can still throw
      // ClassCastException if the root is not a CoordinatorLayout.
      return new NextdeparturesFragmentBinding((CoordinatorLayout) rootView, allSchedulesButton,
          bottomBarrier, busToggle, busTrainButtonGroup, collapsingToolbarLayout, contentContainer,
          errorContainer, errorImage, layoutStopPointDirection, listContainer, loadingSpinner, map,
          mapAppBarLayout, placeholderErrorText, refreshButton, refreshLayout, resultsList,
          trainToggle, vehicleMonitoringButton);
    }
    // If both errorImage and map are absent, the break after the errorImage lookup leaves id at
    // R.id.errorImage, so only errorImage is named; once it is restored, the next failure would
    // name map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
