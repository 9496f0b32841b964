/*
 * Binds the schedules_stations_selection_fragment layout, whose NestedScrollView root holds nine
 * views exposed as public fields: two TextInputEditText views and two TextInputLayout views, two
 * MaterialButtons, two LinearLayouts and a RecyclerView. The inflate overloads inflate the layout
 * and hand the root to bind, and bind can also be called on a tree inflated elsewhere. bind looks
 * up the nine children one by one. It returns a binding only when every lookup succeeds; otherwise
 * it throws a NullPointerException naming the first id that failed, so no field is ever null.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.is.android.R;

/**
 * The generated ViewBinder to handle schedules_stations_selection_fragment layout
 *
 */
public final class SchedulesStationsSelectionFragmentBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns the scrolling container rather than any
   * inner layout.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton downloadTimetable;

  @NonNull
  public final LinearLayout downloadTimetableLayout;

  @NonNull
  public final TextInputEditText endStationText;

  @NonNull
  public final TextInputLayout endStationTextContainer;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final TextInputEditText startStationText;

  @NonNull
  public final TextInputLayout startStationTextContainer;

  private SchedulesStationsSelectionFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton downloadTimetable, @NonNull LinearLayout downloadTimetableLayout,
      @NonNull TextInputEditText endStationText,
      @NonNull TextInputLayout endStationTextContainer, @NonNull LinearLayout headerPanel,
      @NonNull RecyclerView historyList, @NonNull MaterialButton searchButton,
      @NonNull TextInputEditText startStationText,
      @NonNull TextInputLayout startStationTextContainer) {
    this.rootView = rootView;
    this.downloadTimetable = downloadTimetable;
    this.downloadTimetableLayout = downloadTimetableLayout;
    this.endStationText = endStationText;
    this.endStationTextContainer = endStationTextContainer;
    this.headerPanel = headerPanel;
    this.historyList = historyList;
    this.searchButton = searchButton;
    this.startStationText = startStationText;
    this.startStationTextContainer = startStationTextContainer;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesStationsSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesStationsSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives this layout's root and not the parent. The
    // parent only shapes layout params, and it must be non-null when attachToParent is true
    // because addView is called on it.
    View root = inflater.inflate(R.layout.schedules_stations_selection_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesStationsSelectionFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Lookups follow the order below, and a break leaves id holding the view that failed. For
    // example, with both headerPanel and history_list absent, the exception names headerPanel and
    // history_list is never checked.
    missingId: {
      id = R.id.download_timetable;
      MaterialButton downloadTimetable = ViewBindings.findChildViewById(rootView, id);
      if (downloadTimetable == null) {
        break missingId;
      }

      id = R.id.download_timetable_layout;
      LinearLayout downloadTimetableLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadTimetableLayout == null) {
        break missingId;
      }

      id = R.id.end_station_text;
      TextInputEditText endStationText = ViewBindings.findChildViewById(rootView, id);
      if (endStationText == null) {
        break missingId;
      }

      // Ids in this layout mix camelCase (endStationTextContainer, headerPanel,
      // startStationTextContainer) with snake case. Each R constant matches its XML id exactly as
      // spelled, so renaming an id in the layout changes the constant used here.
      id = R.id.endStationTextContainer;
      TextInputLayout endStationTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (endStationTextContainer == null) {
        break missingId;
      }

      id = R.id.headerPanel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.search_button;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.start_station_text;
      TextInputEditText startStationText = ViewBindings.findChildViewById(rootView, id);
      if (startStationText == null) {
        break missingId;
      }

      id = R.id.startStationTextContainer;
      TextInputLayout startStationTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (startStationTextContainer == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that holds every id but is
      // not a NestedScrollView fails here with ClassCastException.
      return new SchedulesStationsSelectionFragmentBinding((NestedScrollView) rootView,
          downloadTimetable, downloadTimetableLayout, endStationText, endStationTextContainer,
          headerPanel, historyList, searchButton, startStationText, startStationTextContainer);
    }
    // Converts the int id left by the break into its resource name, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
