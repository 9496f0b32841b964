/*
 * Holds a journey card's views and the Journey last shown: container, from and to texts, departure
 * date, disruption alert icon, options button, and a ModeLineFlowLayout of transport modes. bind
 * always returns a HomeBottomSheetItemJourneyBindingImpl. In setData that class fills the texts,
 * content descriptions, alert icon and date, and getData reads back the stored journey. Callers
 * create the binding with inflate or bind, then call setData for each item.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.is.android.R;
import com.is.android.components.layouts.modeline.ModeLineFlowLayout;
import com.is.android.views.home.bottomsheet.adapter.Journey;

/**
 * A journey card: from, to, departure, its transports, an alert icon when one is disrupted, a menu button.
 */
public abstract class HomeBottomSheetItemJourneyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView from;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView departureDate;

  /**
   * Shown only when at least one of the journey's mode-line items carries a disruption. setData
   * recomputes this for every non-null item.
   */
  @NonNull
  public final ImageView ivJourneyAlertDisruption;

  @NonNull
  public final ImageView journeyOptions;

  /**
   * The cast in the Impl requires the view under id modesLinesFlowLayout to be a
   * ModeLineFlowLayout.
   */
  @NonNull
  public final ModeLineFlowLayout modesLinesFlowLayout;

  /**
   * Written on every setData call, null included.
   */
  @Nullable
  protected Journey mData;

  protected HomeBottomSheetItemJourneyBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView from, @NonNull TextView to, @NonNull TextView departureDate, @NonNull ImageView ivJourneyAlertDisruption, @NonNull ImageView journeyOptions, @NonNull ModeLineFlowLayout modesLinesFlowLayout) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.from = from;
    this.to = to;
    this.departureDate = departureDate;
    this.ivJourneyAlertDisruption = ivJourneyAlertDisruption;
    this.journeyOptions = journeyOptions;
    this.modesLinesFlowLayout = modesLinesFlowLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable Journey data);

  @Nullable
  public Journey getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemJourneyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the parent's layout params apply. addView follows only for
    // attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_journey. */
  @NonNull
  public static HomeBottomSheetItemJourneyBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemJourneyBindingImpl(rootView);
  }
}
