/*
 * Holds typed references to the car_vehicle_item layout's four text views and its ConstraintLayout
 * root. The inflate overloads build the tree unattached, attach it on request, and delegate to
 * bind. bind looks up carDescription, carName, engineType and price in turn, then casts the root;
 * a missing child aborts with NullPointerException naming its id.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.maas.R;

public final class CarVehicleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carDescription;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView engineType;

  @NonNull
  public final TextView price;

  /**
   * Public alias for the root view, not a separate child; it is the same instance as the private
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  private CarVehicleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView carDescription, @NonNull TextView carName, @NonNull TextView engineType,
      @NonNull TextView price, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.carDescription = carDescription;
    this.carName = carName;
    this.engineType = engineType;
    this.price = price;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarVehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.car_vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, but the lookups search under the inflated root, so attaching does
    // not change what is found.
    return bind(root);
  }

  @NonNull
  public static CarVehicleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.carDescription;
      TextView carDescription = ViewBindings.findChildViewById(rootView, id);
      if (carDescription == null) {
        break missingId;
      }

      id = R.id.carName;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.engineType;
      TextView engineType = ViewBindings.findChildViewById(rootView, id);
      if (engineType == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed, so a missing child is reported before a wrong
      // root type can raise ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new CarVehicleItemBinding((ConstraintLayout) rootView, carDescription, carName,
          engineType, price, root);
    }
    // id still holds the last id tried, which is the missing one, because every lookup assigns it
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
