/*
 * Binds the schedules_stops_fragment layout: a LinearLayout root and the RecyclerView under it
 * with id recycleStops. Both inflate overloads create the tree and pass it to bind, which finds
 * that single child and either returns the binding or throws a NullPointerException naming the id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

/**
 * The generated ViewBinder to handle schedules_stops_fragment layout
 *
 */
public final class SchedulesStopsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleStops;

  private SchedulesStopsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleStops) {
    this.rootView = rootView;
    this.recycleStops = recycleStops;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulesStopsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulesStopsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root for bind. If attachToParent is
    // true, the view is attached next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.schedules_stops_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulesStopsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // With a single lookup, the labeled block has one exit: a missing recycleStops leaves id set
    // to it, and the code after the block reports that id.
    missingId: {
      id = R.id.recycleStops;
      RecyclerView recycleStops = ViewBindings.findChildViewById(rootView, id);
      if (recycleStops == null) {
        break missingId;
      }

      // A root that contains recycleStops but is not a LinearLayout fails this cast with
      // ClassCastException.
      return new SchedulesStopsFragmentBinding((LinearLayout) rootView, recycleStops);
    }
    // getResourceName gives the readable name of recycleStops for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
