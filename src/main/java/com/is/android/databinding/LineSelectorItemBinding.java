/*
 * Keeps references to the views of one line_selector_item layout, whose root is a
 * ConstraintLayout. inflate creates the layout, adds it to a parent only if asked, and passes the
 * root to bind. bind looks up four child ids in order and throws a NullPointerException naming the
 * first one missing. The root is exposed twice, through getRoot and through containerItem.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.ui.LineIconViewV2;
import com.is.android.R;

public final class LineSelectorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root view: bind assigns the cast root here instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout containerItem;

  @NonNull
  public final FrameLayout lsiContainerLineIcon;

  @NonNull
  public final LineIconViewV2 lsiLineIconView;

  @NonNull
  public final TextView lsiLineName;

  @NonNull
  public final ImageView lsiSelectedLine;

  private LineSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerItem, @NonNull FrameLayout lsiContainerLineIcon,
      @NonNull LineIconViewV2 lsiLineIconView, @NonNull TextView lsiLineName,
      @NonNull ImageView lsiSelectedLine) {
    this.rootView = rootView;
    this.containerItem = containerItem;
    this.lsiContainerLineIcon = lsiContainerLineIcon;
    this.lsiLineIconView = lsiLineIconView;
    this.lsiLineName = lsiLineName;
    this.lsiSelectedLine = lsiSelectedLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates a detached item with no layout params taken from a parent.
   */
  @NonNull
  public static LineSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so it can build layout params. The item is added to
   * parent only when attachToParent is true, which then requires parent to be non-null.
   */
  @NonNull
  public static LineSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineSelectorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the missing-id report can run.
      ConstraintLayout containerItem = (ConstraintLayout) rootView;

      id = R.id.lsi_container_line_icon;
      FrameLayout lsiContainerLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsiContainerLineIcon == null) {
        break missingId;
      }

      id = R.id.lsi_line_icon_view;
      LineIconViewV2 lsiLineIconView = ViewBindings.findChildViewById(rootView, id);
      if (lsiLineIconView == null) {
        break missingId;
      }

      id = R.id.lsi_line_name;
      TextView lsiLineName = ViewBindings.findChildViewById(rootView, id);
      if (lsiLineName == null) {
        break missingId;
      }

      id = R.id.lsi_selected_line;
      ImageView lsiSelectedLine = ViewBindings.findChildViewById(rootView, id);
      if (lsiSelectedLine == null) {
        break missingId;
      }

      return new LineSelectorItemBinding((ConstraintLayout) rootView, containerItem,
          lsiContainerLineIcon, lsiLineIconView, lsiLineName, lsiSelectedLine);
    }
    // id holds the last id tried, for example R.id.lsi_line_name when the name text is absent, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
