/*
 * Binds the bike park details layout, whose root is a CoordinatorLayout, to typed fields for a
 * title text, a toolbar, a map container and a plain view. inflate builds the tree and hands it to
 * bind. bind looks up each required child by id in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. The fields are final and set
 * once in the private constructor, so a binding exists only when all four views were found.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class RoadmapV2BikeParkDetailsActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final View view;

  private RoadmapV2BikeParkDetailsActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView ToolbarTitle, @NonNull FrameLayout mapFragmentContainer,
      @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.mapFragmentContainer = mapFragmentContainer;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapV2BikeParkDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapV2BikeParkDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred here: parent, if given, only supplies layout params. The view is
    // added below only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.roadmap_v2_bike_park_details_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapV2BikeParkDetailsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being sought, so
    // the code after the block reports that one. For example, if only the toolbar is absent, the
    // message ends with the resource name of R.id.toolbar.
    missingId: {
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new RoadmapV2BikeParkDetailsActivityBinding((CoordinatorLayout) rootView, ToolbarTitle,
          mapFragmentContainer, toolbar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
