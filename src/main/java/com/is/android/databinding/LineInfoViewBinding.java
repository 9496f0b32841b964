/*
 * Keeps references to the three child views of the line_info_view layout, whose content is
 * inflated straight into a caller-supplied parent rather than under a root of its own. inflate
 * adds the layout to that parent and then binds against the parent, so the parent becomes the
 * binding's root. bind raises a NullPointerException naming the first required id it cannot find.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.core.ui.LineIconViewV2;
import com.is.android.R;

public final class LineInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LineIconViewV2 lineIconView;

  @NonNull
  public final ImageView schoolLine;

  @NonNull
  public final ImageView warningLine;

  private LineInfoViewBinding(@NonNull View rootView, @NonNull LineIconViewV2 lineIconView,
      @NonNull ImageView schoolLine, @NonNull ImageView warningLine) {
    this.rootView = rootView;
    this.lineIconView = lineIconView;
    this.schoolLine = schoolLine;
    this.warningLine = warningLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant here: the inflater attaches the content to parent immediately,
   * and parent is what getRoot later returns. The explicit check throws a NullPointerException
   * with the message "parent" when a null parent is passed despite the annotation.
   */
  @NonNull
  public static LineInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.line_info_view, parent);
    return bind(parent);
  }

  /**
   * No cast is applied, so any View can serve as root. Lookups run line_icon_view, school_line,
   * then warning_line, and the first one that is absent is reported.
   */
  @NonNull
  public static LineInfoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.line_icon_view;
      LineIconViewV2 lineIconView = ViewBindings.findChildViewById(rootView, id);
      if (lineIconView == null) {
        break missingId;
      }

      id = R.id.school_line;
      ImageView schoolLine = ViewBindings.findChildViewById(rootView, id);
      if (schoolLine == null) {
        break missingId;
      }

      id = R.id.warning_line;
      ImageView warningLine = ViewBindings.findChildViewById(rootView, id);
      if (warningLine == null) {
        break missingId;
      }

      return new LineInfoViewBinding(rootView, lineIconView, schoolLine, warningLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
