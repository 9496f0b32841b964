/*
 * Binds a line row for a ride-sharing station, rooted at a ConstraintLayout and exposing the line
 * icon, a disruption image and a title. Both inflate paths end in bind, which finds the three
 * children by id and passes them to the private constructor. Any missing child aborts with an
 * exception naming it.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.homearoundme.R;

public final class AroundMeDetailBottomSheetItemRidesharingStationLinesBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field is set from the same cast root, so both point at one
   * view.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView lineDisruption;

  @NonNull
  public final AppCompatImageView lineIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private AroundMeDetailBottomSheetItemRidesharingStationLinesBinding(
      @NonNull ConstraintLayout root, @NonNull ImageView lineDisruption,
      @NonNull AppCompatImageView lineIcon, @NonNull ConstraintLayout rootView,
      @NonNull TextView title) {
    this.root = root;
    this.lineDisruption = lineDisruption;
    this.lineIcon = lineIcon;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AroundMeDetailBottomSheetItemRidesharingStationLinesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AroundMeDetailBottomSheetItemRidesharingStationLinesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes layout params. If attachToParent asks for
    // addView, parent must be non-null.
    View root = inflater.inflate(R.layout.around_me_detail_bottom_sheet_item_ridesharing_station_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AroundMeDetailBottomSheetItemRidesharingStationLinesBinding bind(
      @NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lineDisruption;
      ImageView lineDisruption = ViewBindings.findChildViewById(rootView, id);
      if (lineDisruption == null) {
        break missingId;
      }

      id = R.id.lineIcon;
      AppCompatImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      // The root cast sits between lookups. With both icons present but a root that is not a
      // ConstraintLayout, ClassCastException is thrown before title is checked, so a missing title
      // would not be reported in that case.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AroundMeDetailBottomSheetItemRidesharingStationLinesBinding(
          (ConstraintLayout) rootView, lineDisruption, lineIcon, rootViewLayout, title);
    }
    // Reached only through a break, with id at the lookup that returned null, for example
    // R.id.title when only the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
