/*
 * Holds the card of a guidance in progress: a container, a single timeLeft text and the
 * GuidingRoadMapJourney last shown. bind always returns a
 * HomeBottomSheetItemGuidingRoadmapBindingImpl, whose setData formats the time left into timeLeft.
 * getData reads back the stored journey.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.GuidingRoadMapJourney;

/**
 * The card of the guidance under way: minutes left.
 */
public abstract class HomeBottomSheetItemGuidingRoadmapBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView timeLeft;

  /**
   * Written by setData whatever the value. A null value leaves timeLeft's text in place.
   */
  @Nullable
  protected GuidingRoadMapJourney mData;

  protected HomeBottomSheetItemGuidingRoadmapBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable GuidingRoadMapJourney data);

  @Nullable
  public GuidingRoadMapJourney getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemGuidingRoadmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemGuidingRoadmapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_guiding_roadmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_guiding_roadmap. */
  @NonNull
  public static HomeBottomSheetItemGuidingRoadmapBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemGuidingRoadmapBindingImpl(rootView);
  }
}
