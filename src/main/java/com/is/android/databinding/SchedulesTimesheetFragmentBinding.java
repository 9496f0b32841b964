/*
 * Binds the views of the schedules_timesheet_fragment layout to typed final fields, so callers
 * reach each widget without their own lookups. A caller either inflates the layout through one of
 * the inflate methods, which end in bind, or passes an already inflated root straight to bind.
 * bind looks up twenty-three child views by ID in a fixed order and builds the binding only when
 * every one is found. The first absent view makes it throw with that ID's resource name. Once
 * built, the binding holds no other state, and each field points at a view found under the root
 * that getRoot returns.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.is.android.R;
import com.is.android.views.schedules.DestinationDisplaysLayout;
import com.is.android.views.schedules.StopPointDirectionLayout;

public final class SchedulesTimesheetFragmentBinding implements ViewBinding {
  /**
   * Layout root, kept private and handed out only through getRoot; bind casts the view it is given
   * to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clock;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final TextView destName;

  @NonNull
  public final RelativeLayout destinationSelection;

  @NonNull
  public final TextView dir;

  @NonNull
  public final MaterialButton downloadTimetable;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView firstLastDepartureInfoText;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ImageButton imgSelection;

  @NonNull
  public final RelativeLayout layoutDateAndHours;

  @NonNull
  public final DestinationDisplaysLayout layoutDestinationDisplays;

  @NonNull
  public final StopPointDirectionLayout layoutStopPointDirection;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TableLayout tableNotes;

  @NonNull
  public final TableLayout tableTimesheet;

  @NonNull
  public final HorizontalScrollView timesheetScroller;

  /**
   * Private, so instances come only from bind, which passes each view only after checking that it
   * is non-null; the arguments are stored as they are, with no further checks.
   */
  private SchedulesTimesheetFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clock, @NonNull TextView dateTimeText, @NonNull TextView destName,
      @NonNull RelativeLayout destinationSelection, @NonNull TextView dir,
      @NonNull MaterialButton downloadTimetable, @NonNull ImageView errorImage,
      @NonNull TextView errorMessage, @NonNull TextView firstLastDepartureInfoText,
      @NonNull LinearLayout header, @NonNull View headerDivider, @NonNull LinearLayout headerView,
      @NonNull ImageButton imgSelection, @NonNull RelativeLayout layoutDateAndHours,
      @NonNull DestinationDisplaysLayout layoutDestinationDisplays,
      @NonNull StopPointDirectionLayout layoutStopPointDirection,
      @NonNull MaterialButton primaryButton, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton refreshButton, @NonNull ScrollView scrollView,
      @NonNull TableLayout tableNotes, @NonNull TableLayout tableTimesheet,
      @NonNull HorizontalScrollView timesheetScroller) {
    this.rootView = rootView;
    this.clock = clock;
    this.dateTimeText = dateTimeText;
    this.destName = destName;
    this.destinationSelection = destinationSelection;
    this.dir = dir;
    this.downloadTimetable = downloadTimetable;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.firstLastDepartureInfoText = firstLastDepartureInfoText;
    this.header = header;
    this.headerDivider = headerDivider;
    this.headerView = headerView;
    this.imgSelection = imgSelection;
    this.layoutDateAndHours = layoutDateAndHours;
    this.layoutDestinationDisplays = layoutDestinationDisplays;
    this.layoutStopPointDirection = layoutStopPointDirection;
    this.primaryButton = primaryButton;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.scrollView = scrollView;
    this.tableNotes = tableNotes;
    this.tableTimesheet = tableTimesheet;
    this.timesheetScroller = timesheetScroller;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout, so callers can attach or show it
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static SchedulesTimesheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent only to build layout parameters, then attaches by hand when attachToParent is
   * true; attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static SchedulesTimesheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself rather than the parent, and bind
    // needs that root as its rootView.
    View root = inflater.inflate(R.layout.schedules_timesheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A view missing from the inflated layout shows up here as the exception thrown by bind.
    return bind(root);
  }

  /**
   * Walks the IDs in declaration order and stores each ID in id before its lookup, so that when a
   * lookup returns null the code after the labelled block still knows which ID failed. Example: if
   * clock and date_time_text are found but destName is missing, id holds R.id.destName at the
   * break, the exception names that resource, and the later twenty lookups never run.
   */
  @NonNull
  public static SchedulesTimesheetFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each successful path returns from inside this block, so reaching the statements after it
    // means some lookup came back null.
    missingId: {
      id = R.id.clock;
      // The lookup result is cast to the declared type on assignment, so a view that carries this
      // ID but has another class throws ClassCastException instead of breaking out.
      ImageView clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.date_time_text;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.destName;
      TextView destName = ViewBindings.findChildViewById(rootView, id);
      if (destName == null) {
        break missingId;
      }

      id = R.id.destinationSelection;
      RelativeLayout destinationSelection = ViewBindings.findChildViewById(rootView, id);
      if (destinationSelection == null) {
        break missingId;
      }

      id = R.id.dir;
      TextView dir = ViewBindings.findChildViewById(rootView, id);
      if (dir == null) {
        break missingId;
      }

      id = R.id.download_timetable;
      MaterialButton downloadTimetable = ViewBindings.findChildViewById(rootView, id);
      if (downloadTimetable == null) {
        break missingId;
      }

      id = R.id.error_image;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.firstLastDepartureInfoText;
      TextView firstLastDepartureInfoText = ViewBindings.findChildViewById(rootView, id);
      if (firstLastDepartureInfoText == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_divider;
      // Declared as plain View, so a widget of any class with this ID passes the type check.
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.headerView;
      LinearLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.imgSelection;
      ImageButton imgSelection = ViewBindings.findChildViewById(rootView, id);
      if (imgSelection == null) {
        break missingId;
      }

      id = R.id.layout_date_and_hours;
      RelativeLayout layoutDateAndHours = ViewBindings.findChildViewById(rootView, id);
      if (layoutDateAndHours == null) {
        break missingId;
      }

      id = R.id.layout_destination_displays;
      // This and the next lookup expect custom layout classes, so the views with these IDs must be
      // of these classes or their subclasses for the assignment to succeed.
      DestinationDisplaysLayout layoutDestinationDisplays = ViewBindings.findChildViewById(rootView, id);
      if (layoutDestinationDisplays == null) {
        break missingId;
      }

      id = R.id.layout_stop_point_direction;
      StopPointDirectionLayout layoutStopPointDirection = ViewBindings.findChildViewById(rootView, id);
      if (layoutStopPointDirection == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.table_notes;
      TableLayout tableNotes = ViewBindings.findChildViewById(rootView, id);
      if (tableNotes == null) {
        break missingId;
      }

      id = R.id.table_timesheet;
      TableLayout tableTimesheet = ViewBindings.findChildViewById(rootView, id);
      if (tableTimesheet == null) {
        break missingId;
      }

      id = R.id.timesheet_scroller;
      // Last of the twenty-three lookups; reaching the return below means all of them were
      // non-null.
      HorizontalScrollView timesheetScroller = ViewBindings.findChildViewById(rootView, id);
      if (timesheetScroller == null) {
        break missingId;
      }

      // The cast assumes the passed root is itself a ConstraintLayout, so any other root type
      // throws ClassCastException here even though every child was found.
      return new SchedulesTimesheetFragmentBinding((ConstraintLayout) rootView, clock, dateTimeText,
          destName, destinationSelection, dir, downloadTimetable, errorImage, errorMessage,
          firstLastDepartureInfoText, header, headerDivider, headerView, imgSelection,
          layoutDateAndHours, layoutDestinationDisplays, layoutStopPointDirection, primaryButton,
          progressBar, refreshButton, scrollView, tableNotes, tableTimesheet, timesheetScroller);
    }
    // Reached only through a break, so id is the first ID in lookup order whose view was absent;
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no try/catch, and a layout without one of
    // these views fails at the call to bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
