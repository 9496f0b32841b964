/*
 * Binds the test_activity layout, exposing its title text, content FrameLayout and Toolbar, and
 * exposing the root RelativeLayout a second time as drawerLayout. Both inflate overloads end in
 * bind. bind looks up the three children by id and throws a NullPointerException naming the first
 * absent one, so a built binding has every field set.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;

public final class TestActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final RelativeLayout drawerLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar toolbar;

  private TestActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView ToolbarTitle,
      @NonNull RelativeLayout drawerLayout, @NonNull FrameLayout frameContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.drawerLayout = drawerLayout;
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. Attaching is done by addView only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.test_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, id names it.
    int id;
    missingId: {
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

      // drawerLayout is the root itself rather than a child, so it needs no lookup or null check
      // and is the same object getRoot returns. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout drawerLayout = (RelativeLayout) rootView;

      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new TestActivityBinding((RelativeLayout) rootView, ToolbarTitle, drawerLayout,
          frameContainer, toolbar);
    }
    // Turns the last id tried into its full resource name for the message. For example, a layout
    // missing only frame_container yields a name ending in id/frame_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
