/*
 * Binds the three views of the around-me category mode row, a container, an icon and a label,
 * under a linear-layout root. Callers either inflate the layout or bind a view that is already
 * inflated, and both paths end in bind. bind looks up each child by id and throws at once, naming
 * the first id it cannot find.
 */
package com.calberio.homearoundme.databinding;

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
import com.calberio.homearoundme.R;

/**
 * Binding for around_me_bottom_sheet_item_category_mode.
 */
public final class AroundMeBottomSheetItemCategoryModeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout aroundmeModeFabContainer;

  @NonNull
  public final ImageView aroundmeModeIcon;

  @NonNull
  public final TextView aroundmeModeText;

  private AroundMeBottomSheetItemCategoryModeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout aroundmeModeFabContainer, @NonNull ImageView aroundmeModeIcon, @NonNull TextView aroundmeModeText) {
    this.rootView = rootView;
    this.aroundmeModeFabContainer = aroundmeModeFabContainer;
    this.aroundmeModeIcon = aroundmeModeIcon;
    this.aroundmeModeText = aroundmeModeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AroundMeBottomSheetItemCategoryModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AroundMeBottomSheetItemCategoryModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true, so the parent only supplies
    // layout parameters. The view is then added separately before binding.
    View root = inflater.inflate(R.layout.around_me_bottom_sheet_item_category_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AroundMeBottomSheetItemCategoryModeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left with break as soon as a lookup fails. At that point id still
    // holds the missing view's id, which the code after the block turns into a resource name.
    missingId: {
      id = R.id.aroundme_mode_fab_container;
      FrameLayout aroundmeModeFabContainer = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeModeFabContainer == null) {
        break missingId;
      }

      id = R.id.aroundme_mode_icon;
      ImageView aroundmeModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeModeIcon == null) {
        break missingId;
      }

      id = R.id.aroundme_mode_text;
      TextView aroundmeModeText = ViewBindings.findChildViewById(rootView, id);
      if (aroundmeModeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose root is another type throws a
      // ClassCastException.
      return new AroundMeBottomSheetItemCategoryModeBinding((LinearLayout) rootView, aroundmeModeFabContainer, aroundmeModeIcon, aroundmeModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
