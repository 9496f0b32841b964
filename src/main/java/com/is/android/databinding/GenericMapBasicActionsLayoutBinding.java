/*
 * Binds the three image buttons of a map action layout that is inflated straight into a
 * caller-supplied parent, which then serves as the binding's root. inflate adds the layout's
 * children to that parent and hands the parent to bind. bind looks each button up by id in a fixed
 * order and throws on the first one it cannot find.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class GenericMapBasicActionsLayoutBinding implements ViewBinding {
  /**
   * The parent given to inflate, or whatever view bind received; getRoot returns it unchanged.
   */
  private final View rootView;

  public final ImageButton mapCenterToLocation;

  public final ImageButton mapCenterToPoint;

  public final ImageButton mapSatellite;

  private GenericMapBasicActionsLayoutBinding(View rootView, ImageButton mapCenterToLocation,
      ImageButton mapCenterToPoint, ImageButton mapSatellite) {
    this.rootView = rootView;
    this.mapCenterToLocation = mapCenterToLocation;
    this.mapCenterToPoint = mapCenterToPoint;
    this.mapSatellite = mapSatellite;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static GenericMapBasicActionsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // inflate always binds against parent, so without one there is nowhere to put the children and
    // nothing to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the children to a non-null parent, which is why bind can
    // then search parent for them.
    inflater.inflate(R.layout.generic_map_basic_actions_layout, parent);
    return bind(parent);
  }

  public static GenericMapBasicActionsLayoutBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still set to that view, so only the first missing one
    // is reported, e.g. map_satellite when the other two exist.
    missingId: {
      id = R.id.map_center_to_location;
      ImageButton mapCenterToLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapCenterToLocation == null) {
        break missingId;
      }

      id = R.id.map_center_to_point;
      ImageButton mapCenterToPoint = ViewBindings.findChildViewById(rootView, id);
      if (mapCenterToPoint == null) {
        break missingId;
      }

      id = R.id.map_satellite;
      ImageButton mapSatellite = ViewBindings.findChildViewById(rootView, id);
      if (mapSatellite == null) {
        break missingId;
      }

      return new GenericMapBasicActionsLayoutBinding(rootView, mapCenterToLocation,
          mapCenterToPoint, mapSatellite);
    }
    // Turns the numeric id into its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
