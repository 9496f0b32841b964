/*
 * Binds the result_item_vtc_operator_layout layout, whose ConstraintLayout root holds an icon
 * image view and four text views: mode, nbSeats, serviceName and title. Inflate builds the tree
 * from the layout and passes the root to bind. bind resolves the five children in that order and
 * builds the binding through the private constructor. Instances come only from bind, so no binding
 * exists with a missing view.
 */
package com.calberio.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.route.R;

public final class ResultItemVtcOperatorLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView mode;

  @NonNull
  public final TextView nbSeats;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final TextView title;

  private ResultItemVtcOperatorLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView mode, @NonNull TextView nbSeats,
      @NonNull TextView serviceName, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.mode = mode;
    this.nbSeats = nbSeats;
    this.serviceName = serviceName;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemVtcOperatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemVtcOperatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters, and adding to it is done here by
    // hand. With attachToParent true, a null parent therefore throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.result_item_vtc_operator_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemVtcOperatorLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mode;
      TextView mode = ViewBindings.findChildViewById(rootView, id);
      if (mode == null) {
        break missingId;
      }

      id = R.id.nbSeats;
      TextView nbSeats = ViewBindings.findChildViewById(rootView, id);
      if (nbSeats == null) {
        break missingId;
      }

      id = R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ResultItemVtcOperatorLayoutBinding((ConstraintLayout) rootView, icon, mode,
          nbSeats, serviceName, title);
    }
    // This point is reached only through break. For example, if icon, mode and nbSeats are found
    // but serviceName is not, id was last set to R.id.serviceName, title is never looked up, and
    // the exception names serviceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
