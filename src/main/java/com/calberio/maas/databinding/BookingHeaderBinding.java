/*
 * Wraps the booking_header layout so callers get its root and its header text view as typed fields
 * instead of looking them up by id. Either inflate overload builds the view tree and passes it to
 * bind, which resolves the required child once and builds the holder. bind can also be called
 * directly on a view that already exists.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.maas.R;

public final class BookingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView header;

  /**
   * Holds the same ConstraintLayout as the private root, because bind passes the one root view for
   * both.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private BookingHeaderBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView header,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.header = header;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the parent only supplies layout
    // parameters here and the attaching happens below. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.booking_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new BookingHeaderBinding((ConstraintLayout) rootView, header, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
