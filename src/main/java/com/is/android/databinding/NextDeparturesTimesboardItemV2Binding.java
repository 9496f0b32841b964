/*
 * Binds a row layout whose ConstraintLayout root holds TextViews, an ImageView, a LineIconViewV2,
 * a constraint Group and an UpcomingDepartureView. inflate turns the layout into a view tree and
 * passes its root to bind. bind resolves nine children by ID in a fixed order, reuses the root
 * itself as containerItem, and then calls the private constructor, which stores every reference in
 * a final field. Callers read the public fields to fill the row and call getRoot to place it in a
 * container.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.ui.LineIconViewV2;
import com.calberio.core.ui.transport.UpcomingDepartureView;
import com.is.android.R;

public final class NextDeparturesTimesboardItemV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView boardingPoint;

  /**
   * Not a separate child: bind assigns the root itself here, so containerItem and getRoot() return
   * the same object, and this field can never cause a missing-view error.
   */
  @NonNull
  public final ConstraintLayout containerItem;

  /**
   * A ConstraintLayout Group changes the visibility of the widgets it references rather than
   * holding them as children; bind still requires it like any other view.
   */
  @NonNull
  public final Group delayGroup;

  @NonNull
  public final TextView delayTimeValue;

  @NonNull
  public final LineIconViewV2 livIconTrain;

  @NonNull
  public final ImageView realTimeIcon;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView tvNomStation;

  @NonNull
  public final TextView tvNumTrain;

  @NonNull
  public final UpcomingDepartureView upcomingDeparture;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a view.
   */
  private NextDeparturesTimesboardItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView boardingPoint, @NonNull ConstraintLayout containerItem,
      @NonNull Group delayGroup, @NonNull TextView delayTimeValue,
      @NonNull LineIconViewV2 livIconTrain, @NonNull ImageView realTimeIcon,
      @NonNull TextView startText, @NonNull TextView tvNomStation, @NonNull TextView tvNumTrain,
      @NonNull UpcomingDepartureView upcomingDeparture) {
    this.rootView = rootView;
    this.boardingPoint = boardingPoint;
    this.containerItem = containerItem;
    this.delayGroup = delayGroup;
    this.delayTimeValue = delayTimeValue;
    this.livIconTrain = livIconTrain;
    this.realTimeIcon = realTimeIcon;
    this.startText = startText;
    this.tvNomStation = tvNomStation;
    this.tvNumTrain = tvNumTrain;
    this.upcomingDeparture = upcomingDeparture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NextDeparturesTimesboardItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // The row comes back detached and without parent-derived layout params, so the caller must add
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextDeparturesTimesboardItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that bind receives the root in both cases; passing
    // true for attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.next_departures_timesboard_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextDeparturesTimesboardItemV2Binding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.boardingPoint;
      // findChildViewById is generic, so a view found under this ID but of another class throws
      // ClassCastException at this assignment rather than returning null.
      TextView boardingPoint = ViewBindings.findChildViewById(rootView, id);
      if (boardingPoint == null) {
        break missingId;
      }

      // The cast comes before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here, even if later children are also missing.
      ConstraintLayout containerItem = (ConstraintLayout) rootView;

      id = R.id.delayGroup;
      Group delayGroup = ViewBindings.findChildViewById(rootView, id);
      if (delayGroup == null) {
        break missingId;
      }

      id = R.id.delayTimeValue;
      TextView delayTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (delayTimeValue == null) {
        break missingId;
      }

      id = R.id.livIconTrain;
      LineIconViewV2 livIconTrain = ViewBindings.findChildViewById(rootView, id);
      if (livIconTrain == null) {
        break missingId;
      }

      id = R.id.realTimeIcon;
      ImageView realTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (realTimeIcon == null) {
        break missingId;
      }

      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }

      id = R.id.tvNomStation;
      TextView tvNomStation = ViewBindings.findChildViewById(rootView, id);
      if (tvNomStation == null) {
        break missingId;
      }

      id = R.id.tvNumTrain;
      TextView tvNumTrain = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTrain == null) {
        break missingId;
      }

      id = R.id.upcomingDeparture;
      UpcomingDepartureView upcomingDeparture = ViewBindings.findChildViewById(rootView, id);
      if (upcomingDeparture == null) {
        break missingId;
      }

      return new NextDeparturesTimesboardItemV2Binding((ConstraintLayout) rootView, boardingPoint,
          containerItem, delayGroup, delayTimeValue, livIconTrain, realTimeIcon, startText,
          tvNomStation, tvNumTrain, upcomingDeparture);
    }
    // Only the first missing view in lookup order is named; for example, if both realTimeIcon and
    // tvNumTrain are absent, the message names realTimeIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
