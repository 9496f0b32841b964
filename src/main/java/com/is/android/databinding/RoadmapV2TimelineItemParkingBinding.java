/*
 * Binds the parking timeline item: a LinearLayout root holding a header TextView and an included
 * layout that RoadmapSharedItemParkingBinding binds. bind finds the include by id, delegates to
 * that class's bind, then finds the header, failing on the first view that is absent.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class RoadmapV2TimelineItemParkingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included view, built inside bind; its own fields belong to that class.
   */
  @NonNull
  public final RoadmapSharedItemParkingBinding parking;

  @NonNull
  public final TextView stepHeaderTitle;

  private RoadmapV2TimelineItemParkingBinding(@NonNull LinearLayout rootView,
      @NonNull RoadmapSharedItemParkingBinding parking, @NonNull TextView stepHeaderTitle) {
    this.rootView = rootView;
    this.parking = parking;
    this.stepHeaderTitle = stepHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineItemParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2TimelineItemParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the new root; a true flag needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.roadmap_v2_timeline_item_parking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2TimelineItemParkingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.parking;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View parking = ViewBindings.findChildViewById(rootView, id);
      if (parking == null) {
        break missingId;
      }
      // Runs before the header lookup; if the nested bind throws, that exception leaves this
      // method directly rather than through the missingId path.
      RoadmapSharedItemParkingBinding binding_parking = RoadmapSharedItemParkingBinding.bind(parking);

      id = R.id.step_header_title;
      TextView stepHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepHeaderTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new RoadmapV2TimelineItemParkingBinding((LinearLayout) rootView, binding_parking,
          stepHeaderTitle);
    }
    // Only a missing parking or header view reaches here; the id holds whichever lookup failed,
    // named in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
