/*
 * Concrete header binding whose constructor only looks up the title TextView by id under rootView
 * and passes it, with the root, to the superclass.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.is.android.R;
import android.widget.TextView;

/** Finds the views of home_bottom_sheet_item_header by id. */
public class HomeBottomSheetItemHeaderBindingImpl extends HomeBottomSheetItemHeaderBinding {
  public HomeBottomSheetItemHeaderBindingImpl(@NonNull View rootView) {
    super(rootView,
        (TextView) rootView.findViewById(R.id.title));
  }
}
