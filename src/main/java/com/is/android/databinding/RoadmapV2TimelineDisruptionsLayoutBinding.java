/*
 * Binds a disruptions block that is inflated into a caller's container: a header frame with an
 * arrow image and a label, plus an expandable layout. inflate attaches the content to parent and
 * binds parent as the root. bind looks up the four children in order and either returns a binding
 * holding all of them or throws, naming the first missing id.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.design.view.StopsExpandableLayout;
import com.is.android.R;

public final class RoadmapV2TimelineDisruptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout stepAlertTrafficHeader;

  @NonNull
  public final ImageView stepAlertTrafficHeaderArrow;

  @NonNull
  public final TextView stepAlertTrafficHeaderLabel;

  /**
   * The cast from findChildViewById's generic result to this library view class happens at the
   * assignment in bind. A view of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final StopsExpandableLayout stepDisruptionsExpandable;

  private RoadmapV2TimelineDisruptionsLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout stepAlertTrafficHeader, @NonNull ImageView stepAlertTrafficHeaderArrow,
      @NonNull TextView stepAlertTrafficHeaderLabel,
      @NonNull StopsExpandableLayout stepDisruptionsExpandable) {
    this.rootView = rootView;
    this.stepAlertTrafficHeader = stepAlertTrafficHeader;
    this.stepAlertTrafficHeaderArrow = stepAlertTrafficHeaderArrow;
    this.stepAlertTrafficHeaderLabel = stepAlertTrafficHeaderLabel;
    this.stepDisruptionsExpandable = stepDisruptionsExpandable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2TimelineDisruptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory because it both receives the content and becomes the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.roadmap_v2_timeline_disruptions_layout, parent);
    // The value inflate returns is ignored; with a non-null root and attachment it is parent
    // itself, so binding parent gives the same tree.
    return bind(parent);
  }

  @NonNull
  public static RoadmapV2TimelineDisruptionsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in field order. For example, if only the arrow is absent, the header is
    // found first, then the break on the second lookup leaves id as
    // step_alert_traffic_header_arrow for the message.
    missingId: {
      id = R.id.step_alert_traffic_header;
      FrameLayout stepAlertTrafficHeader = ViewBindings.findChildViewById(rootView, id);
      if (stepAlertTrafficHeader == null) {
        break missingId;
      }

      id = R.id.step_alert_traffic_header_arrow;
      ImageView stepAlertTrafficHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (stepAlertTrafficHeaderArrow == null) {
        break missingId;
      }

      id = R.id.step_alert_traffic_header_label;
      TextView stepAlertTrafficHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (stepAlertTrafficHeaderLabel == null) {
        break missingId;
      }

      id = R.id.step_disruptions_expandable;
      StopsExpandableLayout stepDisruptionsExpandable = ViewBindings.findChildViewById(rootView, id);
      if (stepDisruptionsExpandable == null) {
        break missingId;
      }

      return new RoadmapV2TimelineDisruptionsLayoutBinding(rootView, stepAlertTrafficHeader,
          stepAlertTrafficHeaderArrow, stepAlertTrafficHeaderLabel, stepDisruptionsExpandable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
