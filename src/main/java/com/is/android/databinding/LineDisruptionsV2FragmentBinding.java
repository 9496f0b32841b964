/*
 * Keeps direct references to the views of the line_disruptions_v2_fragment layout so callers can
 * reach them without their own id lookups. Both inflate overloads build the layout and pass its
 * root to bind. bind looks up each required child id in a fixed order and builds the holder only
 * when all nine are found. A missing id stops the lookups at once and raises a
 * NullPointerException that names it, so a constructed instance never holds a null view.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.is.android.R;
import com.is.android.views.disruptions.DisruptionModeToggleButton;
import com.is.android.views.disruptions.XLineView;
import com.kennyc.view.MultiStateView;

public final class LineDisruptionsV2FragmentBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts it to LinearLayout, so the layout's outermost
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final DisruptionModeToggleButton disruptionTimeFilterLayoutCompose;

  @NonNull
  public final MultiStateView multiStateView;

  @NonNull
  public final ImageView noDisruptionIcon;

  @NonNull
  public final TextView noDisruptionText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final WebView twitterDisruptionContainer;

  @NonNull
  public final XLineView xLineLayout;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view.
   */
  private LineDisruptionsV2FragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout contentContainer,
      @NonNull DisruptionModeToggleButton disruptionTimeFilterLayoutCompose,
      @NonNull MultiStateView multiStateView, @NonNull ImageView noDisruptionIcon,
      @NonNull TextView noDisruptionText, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull WebView twitterDisruptionContainer,
      @NonNull XLineView xLineLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.disruptionTimeFilterLayoutCompose = disruptionTimeFilterLayoutCompose;
    this.multiStateView = multiStateView;
    this.noDisruptionIcon = noDisruptionIcon;
    this.noDisruptionText = noDisruptionText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.twitterDisruptionContainer = twitterDisruptionContainer;
    this.xLineLayout = xLineLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static LineDisruptionsV2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater with attach set to false lets it build layout params that suit
   * parent without adding the view. The view is added afterwards only when attachToParent is true,
   * and then parent must be non-null because addView is called on it.
   */
  @NonNull
  public static LineDisruptionsV2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_disruptions_v2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is set before each lookup, so after a break it still holds the id that was not found. For
   * example, if content_container through no_disruption_text are present but recycler_view is not,
   * id equals R.id.recycler_view at the break and the last three ids are never searched.
   */
  @NonNull
  public static LineDisruptionsV2FragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.disruption_time_filter_layout_compose;
      DisruptionModeToggleButton disruptionTimeFilterLayoutCompose = ViewBindings.findChildViewById(rootView, id);
      if (disruptionTimeFilterLayoutCompose == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      MultiStateView multiStateView = ViewBindings.findChildViewById(rootView, id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.no_disruption_icon;
      ImageView noDisruptionIcon = ViewBindings.findChildViewById(rootView, id);
      if (noDisruptionIcon == null) {
        break missingId;
      }

      id = R.id.no_disruption_text;
      TextView noDisruptionText = ViewBindings.findChildViewById(rootView, id);
      if (noDisruptionText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.twitterDisruptionContainer;
      WebView twitterDisruptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitterDisruptionContainer == null) {
        break missingId;
      }

      id = R.id.x_line_layout;
      XLineView xLineLayout = ViewBindings.findChildViewById(rootView, id);
      if (xLineLayout == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new LineDisruptionsV2FragmentBinding((LinearLayout) rootView, contentContainer,
          disruptionTimeFilterLayoutCompose, multiStateView, noDisruptionIcon, noDisruptionText,
          recyclerView, refreshLayout, twitterDisruptionContainer, xLineLayout);
    }
    // getResourceName turns the numeric id into its readable name (package:id/entry), so the
    // message points at the exact view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
