package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.calberio.maas.R;

/**
 * View binding for ride_sharing_date_header.xml (generated look-alike).
 */
public final class RideSharingDateHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dayValue;

  @NonNull
  public final TextView hoursValue;

  private RideSharingDateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView dayValue, @NonNull TextView hoursValue) {
    this.rootView = rootView;
    this.dayValue = dayValue;
    this.hoursValue = hoursValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RideSharingDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideSharingDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ride_sharing_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideSharingDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.calberio.maas.R.id.dayValue;
      TextView dayValue = ViewBindings.findChildViewById(rootView, id);
      if (dayValue == null) {
        break missingId;
      }

      id = com.calberio.maas.R.id.hoursValue;
      TextView hoursValue = ViewBindings.findChildViewById(rootView, id);
      if (hoursValue == null) {
        break missingId;
      }

      return new RideSharingDateHeaderBinding((LinearLayout) rootView, dayValue, hoursValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
