/*
 * Holds typed references to the root LinearLayout and the three child views of the
 * order_cancelled_fragment layout. inflate builds the view tree and hands it to bind. bind looks
 * each child up by id and returns a binding that holds all of them, or throws with the name of the
 * first id it could not find. Callers keep the returned object and reach the views through its
 * public fields.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.calberio.maas.R;

/**
 * View binding for order_cancelled_fragment.xml (generated look-alike).
 */
public final class OrderCancelledFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout animationWrapper;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button primaryAction;

  private OrderCancelledFragmentBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout animationWrapper, @NonNull TextView description, @NonNull Button primaryAction) {
    this.rootView = rootView;
    this.animationWrapper = animationWrapper;
    this.description = description;
    this.primaryAction = primaryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderCancelledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCancelledFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false even when attaching, so the parent only
    // supplies layout params, and the root is added by hand below; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.order_cancelled_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCancelledFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared error path. id always holds
    // the id of the last lookup tried, so the message names the view that was missing.
    missingId: {
      id = com.calberio.maas.R.id.animationWrapper;
      FrameLayout animationWrapper = ViewBindings.findChildViewById(rootView, id);
      if (animationWrapper == null) {
        break missingId;
      }

      id = com.calberio.maas.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = com.calberio.maas.R.id.primaryAction;
      Button primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OrderCancelledFragmentBinding((LinearLayout) rootView, animationWrapper, description, primaryAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
