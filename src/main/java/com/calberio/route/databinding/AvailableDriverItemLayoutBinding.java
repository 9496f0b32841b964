/*
 * Holds typed references to the child views of the available_driver_item_layout resource, so
 * callers can reach them without looking them up again. Both inflate overloads end in bind. Bind
 * finds every required child under the root and only then calls the private constructor, so an
 * instance exists only when all seven children were found. The fields are final and set once, and
 * getRoot hands back the same ConstraintLayout that was bound.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.route.R;

public final class AvailableDriverItemLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the View return type of ViewBinding to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton callButton;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatImageView icLocation;

  @NonNull
  public final AppCompatTextView taxiCompanyName;

  @NonNull
  public final AppCompatTextView taxiIcon;

  @NonNull
  public final AppCompatTextView taxiLocation;

  /**
   * Private, so bind is the only way to build an instance, and bind checks every argument for null
   * first.
   */
  private AvailableDriverItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton callButton, @NonNull View dividerBottom,
      @NonNull AppCompatTextView driverName, @NonNull AppCompatImageView icLocation,
      @NonNull AppCompatTextView taxiCompanyName, @NonNull AppCompatTextView taxiIcon,
      @NonNull AppCompatTextView taxiLocation) {
    this.rootView = rootView;
    this.callButton = callButton;
    this.dividerBottom = dividerBottom;
    this.driverName = driverName;
    this.icLocation = icLocation;
    this.taxiCompanyName = taxiCompanyName;
    this.taxiIcon = taxiIcon;
    this.taxiLocation = taxiLocation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableDriverItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableDriverItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and inflate returns the layout root itself rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.available_driver_item_layout, parent, false);
    if (attachToParent) {
      // This dereferences parent, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableDriverItemLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The checks run in this order, so if both callButton and taxiLocation are absent, the
      // exception names callButton.
      id = R.id.callButton;
      AppCompatImageButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.driverName;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.icLocation;
      AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
      if (icLocation == null) {
        break missingId;
      }

      id = R.id.taxiCompanyName;
      AppCompatTextView taxiCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (taxiCompanyName == null) {
        break missingId;
      }

      id = R.id.taxiIcon;
      AppCompatTextView taxiIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxiIcon == null) {
        break missingId;
      }

      id = R.id.taxiLocation;
      AppCompatTextView taxiLocation = ViewBindings.findChildViewById(rootView, id);
      if (taxiLocation == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the children were found.
      return new AvailableDriverItemLayoutBinding((ConstraintLayout) rootView, callButton,
          dividerBottom, driverName, icLocation, taxiCompanyName, taxiIcon, taxiLocation);
    }
    // Only reached through a break, when id still holds the id that failed; getResourceName turns
    // it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
