/*
 * Finds the web view and the progress bar of a FrameLayout-rooted layout once, by id, and holds
 * them for the fragment. inflate always inflates unattached and adds the root to the parent itself
 * afterwards. It then hands the root to bind, which does the lookups and fails fast when a
 * required view is missing.
 */
package com.calberio.android.eticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.android.eticketing.R;

/**
 * Binds the views of R.layout.eticketing_webview_fragment: the web view of a ticketing page (the
 * payment provider's form) and its loading bar.
 */
public final class EticketingWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar webviewProgress;

  private EticketingWebviewFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.webView = webView;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EticketingWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EticketingWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root instead of the parent, and
    // bind needs that root to cast to FrameLayout.
    View root = inflater.inflate(R.layout.eticketing_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EticketingWebviewFragmentBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the error below names the first missing view.
    int id = R.id.webView;
    WebView webView = ViewBindings.findChildViewById(rootView, id);
    if (webView != null) {
      id = R.id.webview_progress;
      ProgressBar webviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress != null) {
        // The cast assumes the layout's root is a FrameLayout.
        return new EticketingWebviewFragmentBinding((FrameLayout) rootView, webView, webviewProgress);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
