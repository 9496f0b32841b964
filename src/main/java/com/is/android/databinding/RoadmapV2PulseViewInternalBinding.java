/*
 * Binds a layout that is inflated straight into an existing container, exposing a stand count text
 * and the view behind it. inflate adds the layout's content to parent and then binds parent
 * itself, so the root is the caller's container, not a newly created view.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class RoadmapV2PulseViewInternalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textStandCount;

  @NonNull
  public final View viewStandCountBg;

  private RoadmapV2PulseViewInternalBinding(@NonNull View rootView,
      @NonNull TextView textStandCount, @NonNull View viewStandCountBg) {
    this.rootView = rootView;
    this.textStandCount = textStandCount;
    this.viewStandCountBg = viewStandCountBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2PulseViewInternalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the variants with an optional parent, parent is required here: the content is
    // attached into it and it becomes the root. A null parent fails fast at this check.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.roadmap_v2_pulse_view_internal, parent);
    return bind(parent);
  }

  @NonNull
  public static RoadmapV2PulseViewInternalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_stand_count;
      TextView textStandCount = ViewBindings.findChildViewById(rootView, id);
      if (textStandCount == null) {
        break missingId;
      }

      id = R.id.view_stand_count_bg;
      View viewStandCountBg = ViewBindings.findChildViewById(rootView, id);
      if (viewStandCountBg == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View whose descendants carry both ids can be
      // bound.
      return new RoadmapV2PulseViewInternalBinding(rootView, textStandCount, viewStandCountBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
