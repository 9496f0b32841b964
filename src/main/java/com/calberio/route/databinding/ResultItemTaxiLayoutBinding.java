/*
 * Binds result_item_taxi_layout, whose ConstraintLayout root holds a distance text view, a
 * modeIcon image view and a modeName text view. The inflate overloads produce the view tree from
 * the layout and then defer to bind. bind finds the three children by id in the order distance,
 * modeIcon, modeName. The binding only holds these references; filling them with values is left to
 * callers.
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

public final class ResultItemTaxiLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final AppCompatImageView modeIcon;

  @NonNull
  public final TextView modeName;

  private ResultItemTaxiLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distance, @NonNull AppCompatImageView modeIcon,
      @NonNull TextView modeName) {
    this.rootView = rootView;
    this.distance = distance;
    this.modeIcon = modeIcon;
    this.modeName = modeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultItemTaxiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is created detached and without parent-derived layout parameters, so
    // the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultItemTaxiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_item_taxi_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultItemTaxiLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing; id then names that view.
    int id;
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.modeIcon;
      AppCompatImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.modeName;
      TextView modeName = ViewBindings.findChildViewById(rootView, id);
      if (modeName == null) {
        break missingId;
      }

      return new ResultItemTaxiLayoutBinding((ConstraintLayout) rootView, distance, modeIcon,
          modeName);
    }
    // getResourceName turns the numeric id into its package:type/entry name. A missing modeIcon is
    // therefore reported by a name ending in id/modeIcon rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
