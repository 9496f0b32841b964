/*
 * Holds typed references to every required view of the booking_item layout: several text views, an
 * operator image, a Barrier, a plain View and the root ConstraintLayout. Inflation creates the
 * tree without attaching it, optionally adds it to the parent, and hands it to bind. bind resolves
 * the ten children in a fixed order and fails on the first one it cannot find, so a returned
 * binding never has a null field.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.maas.R;

public final class BookingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView bookingAtTime;

  @NonNull
  public final AppCompatTextView bookingDate;

  @NonNull
  public final AppCompatTextView bookingProfile;

  @NonNull
  public final AppCompatTextView bookingTime;

  @NonNull
  public final AppCompatTextView cancelled;

  /**
   * A Barrier is a ConstraintLayout helper used only for positioning; it is held here like the
   * other views but draws nothing itself.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final AppCompatImageView imageOperator;

  @NonNull
  public final AppCompatTextView mobilityType;

  @NonNull
  public final AppCompatTextView operatorName;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View view2;

  private BookingItemBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView bookingAtTime, @NonNull AppCompatTextView bookingDate,
      @NonNull AppCompatTextView bookingProfile, @NonNull AppCompatTextView bookingTime,
      @NonNull AppCompatTextView cancelled, @NonNull Barrier endBarrier,
      @NonNull AppCompatImageView imageOperator, @NonNull AppCompatTextView mobilityType,
      @NonNull AppCompatTextView operatorName, @NonNull ConstraintLayout rootView,
      @NonNull View view2) {
    this.root = root;
    this.bookingAtTime = bookingAtTime;
    this.bookingDate = bookingDate;
    this.bookingProfile = bookingProfile;
    this.bookingTime = bookingTime;
    this.cancelled = cancelled;
    this.endBarrier = endBarrier;
    this.imageOperator = imageOperator;
    this.mobilityType = mobilityType;
    this.operatorName = operatorName;
    this.rootView = rootView;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-generated layout parameters, so
    // parent-dependent layout attributes on the root are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.booking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingItemBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here before searching, so when a lookup breaks out of the labeled
    // block this variable names exactly the view that was missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path
    // below; the block can only end normally by returning, so the error path is reached only
    // through a break.
    missingId: {
      id = R.id.booking_at_time;
      AppCompatTextView bookingAtTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingAtTime == null) {
        break missingId;
      }

      id = R.id.booking_date;
      AppCompatTextView bookingDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingDate == null) {
        break missingId;
      }

      id = R.id.bookingProfile;
      AppCompatTextView bookingProfile = ViewBindings.findChildViewById(rootView, id);
      if (bookingProfile == null) {
        break missingId;
      }

      id = R.id.booking_time;
      AppCompatTextView bookingTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTime == null) {
        break missingId;
      }

      id = R.id.cancelled;
      AppCompatTextView cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.image_operator;
      AppCompatImageView imageOperator = ViewBindings.findChildViewById(rootView, id);
      if (imageOperator == null) {
        break missingId;
      }

      id = R.id.mobility_type;
      AppCompatTextView mobilityType = ViewBindings.findChildViewById(rootView, id);
      if (mobilityType == null) {
        break missingId;
      }

      id = R.id.operator_name;
      AppCompatTextView operatorName = ViewBindings.findChildViewById(rootView, id);
      if (operatorName == null) {
        break missingId;
      }

      // This cast runs before view2 is looked up, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error, even if view2 is also absent.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new BookingItemBinding((ConstraintLayout) rootView, bookingAtTime, bookingDate,
          bookingProfile, bookingTime, cancelled, endBarrier, imageOperator, mobilityType,
          operatorName, rootView_, view2);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if
    // booking_date is missing the message ends in that id's resource name; it throws
    // NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
