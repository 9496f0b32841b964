/*
 * Binding for the proposed trips card. It holds a pager, a tab layout, a propose button and the
 * last data passed to setData. bind always returns HomeBottomSheetItemProposedTripsBindingImpl,
 * which finds the views by id. Both inflate overloads end in bind.
 */
package com.is.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.is.android.R;
import com.is.android.views.home.bottomsheet.adapter.ProposedTrip;

/**
 * The ride-sharing trips proposed to the user as pages with dots, and a button to propose one.
 */
public abstract class HomeBottomSheetItemProposedTripsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The pager and the tab layout are independent views here, and no code in this binding connects
   * them.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button ButtonProposeTrip;

  /**
   * Written by the subclass on each setData call, null included; getData returns it unchanged.
   */
  @Nullable
  protected ProposedTrip mData;

  protected HomeBottomSheetItemProposedTripsBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull Button ButtonProposeTrip) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.ButtonProposeTrip = ButtonProposeTrip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Shows [data] on the views at once. */
  public abstract void setData(@Nullable ProposedTrip data);

  @Nullable
  public ProposedTrip getData() {
    return mData;
  }

  @NonNull
  public static HomeBottomSheetItemProposedTripsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params and is only required to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static HomeBottomSheetItemProposedTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, which is what bind needs, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_proposed_trips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_proposed_trips. */
  @NonNull
  public static HomeBottomSheetItemProposedTripsBinding bind(@NonNull View rootView) {
    return new HomeBottomSheetItemProposedTripsBindingImpl(rootView);
  }
}
