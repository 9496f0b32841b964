/*
 * Binds a services_item card, a CardView root with a provider logo, a service name, a connected
 * image and two buttons. inflate creates the card and passes it to bind. bind looks up the five
 * children one at a time in a fixed order and builds the binding only after all of them are found.
 * The first view that is absent ends the lookups, and its resource name goes into the
 * NullPointerException.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.calberio.maas.R;

/**
 * View binding for services_item.xml (generated look-alike).
 */
public final class ServicesItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView provider;

  @NonNull
  public final TextView serviceName;

  @NonNull
  public final ImageView connectedImage;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  private ServicesItemBinding(@NonNull CardView rootView, @NonNull ImageView provider, @NonNull TextView serviceName, @NonNull ImageView connectedImage, @NonNull Button primaryButton, @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.provider = provider;
    this.serviceName = serviceName;
    this.connectedImage = connectedImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated without attaching, so the parent only lends layout params; when
    // attachToParent is true it is added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order provider, serviceName, connectedImage, primaryButton,
    // secondaryButton; if both buttons are missing, only primaryButton is reported.
    missingId: {
      id = com.calberio.maas.R.id.provider;
      ImageView provider = ViewBindings.findChildViewById(rootView, id);
      if (provider == null) {
        break missingId;
      }

      id = com.is.android.R.id.serviceName;
      TextView serviceName = ViewBindings.findChildViewById(rootView, id);
      if (serviceName == null) {
        break missingId;
      }

      id = com.calberio.maas.R.id.connectedImage;
      ImageView connectedImage = ViewBindings.findChildViewById(rootView, id);
      if (connectedImage == null) {
        break missingId;
      }

      id = com.calberio.maas.R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = com.calberio.maas.R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root is cast to CardView, the type that getRoot returns; any other root type throws
      // ClassCastException.
      return new ServicesItemBinding((CardView) rootView, provider, serviceName, connectedImage, primaryButton, secondaryButton);
    }
    // getResourceName gives the package:type/name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
