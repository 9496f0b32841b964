/*
 * Gives typed access to the lane name, platform name and upcoming-departure child of the
 * upcoming_mission_codes layout. The layout is inflated directly into a required parent, and bind
 * then resolves the three children from that parent in fixed order, stopping at the first one it
 * cannot find. The parent doubles as the binding's root, so the instance holds no root view of its
 * own; the departure field is the custom UpcomingDepartureView from the transport UI package.
 */
package com.calberio.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.R;
import com.calberio.core.ui.transport.UpcomingDepartureView;

public final class UpcomingMissionCodesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView missionCodeLaneName;

  @NonNull
  public final TextView missionCodePlatformName;

  @NonNull
  public final UpcomingDepartureView missionCodeUpcomingDeparture;

  private UpcomingMissionCodesBinding(@NonNull View rootView,
      @NonNull TextView missionCodeLaneName, @NonNull TextView missionCodePlatformName,
      @NonNull UpcomingDepartureView missionCodeUpcomingDeparture) {
    this.rootView = rootView;
    this.missionCodeLaneName = missionCodeLaneName;
    this.missionCodePlatformName = missionCodePlatformName;
    this.missionCodeUpcomingDeparture = missionCodeUpcomingDeparture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingMissionCodesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so this check makes a null parent fail right away
    // with a named message instead of reaching bind as a null root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views to parent; because bind is then
    // called on parent rather than the returned view, all three IDs must sit somewhere beneath
    // parent.
    inflater.inflate(R.layout.upcoming_mission_codes, parent);
    return bind(parent);
  }

  @NonNull
  public static UpcomingMissionCodesBinding bind(@NonNull View rootView) {
    int id;
    // If the first lookup fails, id is still missionCodeLaneName, so the error names it; each
    // later failure carries the ID set just before it.
    missingId: {
      id = R.id.missionCodeLaneName;
      TextView missionCodeLaneName = ViewBindings.findChildViewById(rootView, id);
      if (missionCodeLaneName == null) {
        break missingId;
      }

      id = R.id.missionCodePlatformName;
      TextView missionCodePlatformName = ViewBindings.findChildViewById(rootView, id);
      if (missionCodePlatformName == null) {
        break missingId;
      }

      id = R.id.missionCodeUpcomingDeparture;
      UpcomingDepartureView missionCodeUpcomingDeparture = ViewBindings.findChildViewById(rootView, id);
      if (missionCodeUpcomingDeparture == null) {
        break missingId;
      }

      return new UpcomingMissionCodesBinding(rootView, missionCodeLaneName, missionCodePlatformName,
          missionCodeUpcomingDeparture);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
