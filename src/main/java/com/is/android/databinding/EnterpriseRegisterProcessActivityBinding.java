/*
 * Binds the enterprise_register_process_activity layout: a RelativeLayout root with a Toolbar, a
 * title TextView and a FrameLayout named frameContainer. Both inflate overloads lead to bind,
 * which looks up the three children by ID and throws if one is missing. The references are set
 * once in the private constructor and never change.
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

public final class EnterpriseRegisterProcessActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ToolbarTitle;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final Toolbar toolbar;

  private EnterpriseRegisterProcessActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ToolbarTitle, @NonNull FrameLayout frameContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ToolbarTitle = ToolbarTitle;
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterpriseRegisterProcessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterpriseRegisterProcessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true it must be
    // non-null, because the root is added by hand below.
    View root = inflater.inflate(R.layout.enterprise_register_process_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterpriseRegisterProcessActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it holds the first ID not found. The
    // order is title, frame container, toolbar.
    missingId: {
      id = R.id.ToolbarTitle;
      TextView ToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (ToolbarTitle == null) {
        break missingId;
      }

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

      // The cast throws ClassCastException if the root is a view other than a RelativeLayout.
      return new EnterpriseRegisterProcessActivityBinding((RelativeLayout) rootView, ToolbarTitle,
          frameContainer, toolbar);
    }
    // The ID is turned into package:type/name, so a missing frame container gives a message ending
    // in id/frame_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
