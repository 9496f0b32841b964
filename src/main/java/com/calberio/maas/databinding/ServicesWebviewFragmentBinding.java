/*
 * Binds the services_webview_fragment layout, a FrameLayout root that contains a
 * SwipeRefreshLayout with id webview_progress and a WebView. inflate builds the tree and passes it
 * to bind. bind finds webview_progress and then webView, and returns the binding only when both
 * are present; otherwise it throws a NullPointerException with the resource name of the missing
 * id.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.calberio.maas.R;

/**
 * View binding for services_webview_fragment.xml (generated look-alike).
 */
public final class ServicesWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout webviewProgress;

  @NonNull
  public final WebView webView;

  private ServicesWebviewFragmentBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout webviewProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webviewProgress = webviewProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServicesWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicesWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached with the parent's layout params and added to the parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.services_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicesWebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // webview_progress is checked first, so if both views are missing the message names it.
      id = com.calberio.maas.R.id.webview_progress;
      SwipeRefreshLayout webviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress == null) {
        break missingId;
      }

      id = com.calberio.maas.R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ServicesWebviewFragmentBinding((FrameLayout) rootView, webviewProgress, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
