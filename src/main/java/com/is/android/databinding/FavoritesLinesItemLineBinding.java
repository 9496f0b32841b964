/*
 * Binds one row of the favourite lines list: a LinearLayout root with twelve required children.
 * They cover a header, line and mode icons, the stop name, schedules text, a menu image, and
 * separate disruption and monitoring sections, each with an icon and a container. bind resolves
 * them by id in a fixed order and throws with the resource name of the first absent one; otherwise
 * it returns a holder exposing each child as a final field. Both inflate overloads create the row
 * tree and delegate to bind, so a row can also be bound from a view inflated elsewhere by calling
 * bind directly.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.ui.LineIconViewV2;
import com.is.android.R;
import com.is.android.components.view.ModeIconView;

public final class FavoritesLinesItemLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView disruptionIcon;

  @NonNull
  public final LinearLayout disruptionsLayout;

  @NonNull
  public final FrameLayout favoriteHeader;

  @NonNull
  public final LinearLayout header;

  /**
   * Typed as LineIconViewV2 from a separate core UI package, so the line_icon_view element must be
   * that class or a subclass, else the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LineIconViewV2 lineIconView;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final ModeIconView modeIconView;

  @NonNull
  public final ImageView monitoringIcon;

  @NonNull
  public final TextView monitoringLabel;

  @NonNull
  public final LinearLayout monitoringsLayout;

  /**
   * Typed as TextView, so the schedules_layout element in the layout must be a TextView or
   * subclass for bind to succeed.
   */
  @NonNull
  public final TextView schedulesLayout;

  @NonNull
  public final TextView stopName;

  /**
   * Only assigns; bind has already checked every argument for null before calling.
   */
  private FavoritesLinesItemLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView disruptionIcon, @NonNull LinearLayout disruptionsLayout,
      @NonNull FrameLayout favoriteHeader, @NonNull LinearLayout header,
      @NonNull LineIconViewV2 lineIconView, @NonNull ImageView menu,
      @NonNull ModeIconView modeIconView, @NonNull ImageView monitoringIcon,
      @NonNull TextView monitoringLabel, @NonNull LinearLayout monitoringsLayout,
      @NonNull TextView schedulesLayout, @NonNull TextView stopName) {
    this.rootView = rootView;
    this.disruptionIcon = disruptionIcon;
    this.disruptionsLayout = disruptionsLayout;
    this.favoriteHeader = favoriteHeader;
    this.header = header;
    this.lineIconView = lineIconView;
    this.menu = menu;
    this.modeIconView = modeIconView;
    this.monitoringIcon = monitoringIcon;
    this.monitoringLabel = monitoringLabel;
    this.monitoringsLayout = monitoringsLayout;
    this.schedulesLayout = schedulesLayout;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoritesLinesItemLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoritesLinesItemLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root because attaching is done separately
    // below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.favorites_lines_item_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoritesLinesItemLineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Each id is assigned within the lookup call, so id holds the one just searched when the
      // null check below exits the block.
      ImageView disruptionIcon = ViewBindings.findChildViewById(rootView, id = R.id.disruption_icon);
      if (disruptionIcon == null) {
        break missingId;
      }

      LinearLayout disruptionsLayout = ViewBindings.findChildViewById(rootView, id = R.id.disruptions_layout);
      if (disruptionsLayout == null) {
        break missingId;
      }

      FrameLayout favoriteHeader = ViewBindings.findChildViewById(rootView, id = R.id.favorite_header);
      if (favoriteHeader == null) {
        break missingId;
      }

      LinearLayout header = ViewBindings.findChildViewById(rootView, id = R.id.header);
      if (header == null) {
        break missingId;
      }

      LineIconViewV2 lineIconView = ViewBindings.findChildViewById(rootView, id = R.id.line_icon_view);
      if (lineIconView == null) {
        break missingId;
      }

      ImageView menu = ViewBindings.findChildViewById(rootView, id = R.id.menu);
      if (menu == null) {
        break missingId;
      }

      ModeIconView modeIconView = ViewBindings.findChildViewById(rootView, id = R.id.mode_icon_view);
      if (modeIconView == null) {
        break missingId;
      }

      ImageView monitoringIcon = ViewBindings.findChildViewById(rootView, id = R.id.monitoring_icon);
      if (monitoringIcon == null) {
        break missingId;
      }

      TextView monitoringLabel = ViewBindings.findChildViewById(rootView, id = R.id.monitoring_label);
      if (monitoringLabel == null) {
        break missingId;
      }

      LinearLayout monitoringsLayout = ViewBindings.findChildViewById(rootView, id = R.id.monitorings_layout);
      if (monitoringsLayout == null) {
        break missingId;
      }

      TextView schedulesLayout = ViewBindings.findChildViewById(rootView, id = R.id.schedules_layout);
      if (schedulesLayout == null) {
        break missingId;
      }

      TextView stopName = ViewBindings.findChildViewById(rootView, id = R.id.stop_name);
      if (stopName == null) {
        break missingId;
      }

      // Reached after all twelve lookups succeeded; the cast requires a LinearLayout root,
      // matching getRoot's return type.
      return new FavoritesLinesItemLineBinding((LinearLayout) rootView, disruptionIcon,
          disruptionsLayout, favoriteHeader, header, lineIconView, menu, modeIconView,
          monitoringIcon, monitoringLabel, monitoringsLayout, schedulesLayout, stopName);
    }
    // The message names the first missing id in lookup order, e.g. if disruption_icon is present
    // but disruptions_layout is not, it ends in id/disruptions_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
