/*
 * Binds the upcoming_departure layout's symbol image and text to typed fields. The layout is
 * merged straight into a caller-supplied parent and bind searches that parent, so the binding's
 * root is the parent rather than a view of its own. A missing child stops binding with an
 * exception naming its ID.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.R;

public final class UpcomingDepartureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView symbol;

  @NonNull
  public final TextView text;

  private UpcomingDepartureBinding(@NonNull View rootView, @NonNull AppCompatImageView symbol,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingDepartureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes the inflater attach the layout's children to parent; the returned view
    // is ignored and bind runs against parent, which now contains the symbol and text views.
    inflater.inflate(R.layout.upcoming_departure, parent);
    return bind(parent);
  }

  @NonNull
  public static UpcomingDepartureBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves the ID of the missing view for the
    // exception message below.
    missingId: {
      id = R.id.symbol;
      AppCompatImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new UpcomingDepartureBinding(rootView, symbol, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
