/*
 * Binding for the live section of an on-demand journey, with a container and a text view. It is
 * concrete: bind calls the private constructor with views found by id. The journey binding reuses
 * it through bind on its included liveLayout view and only toggles its root's visibility.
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

/**
 * The live section of a booked on-demand journey.
 */
public class HomeBottomSheetItemUserJourneyTodLiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView liveText;

  /**
   * Private, so bind, or inflate through bind, is the only way to get an instance.
   */
  private HomeBottomSheetItemUserJourneyTodLiveBinding(@NonNull View rootView, @NonNull LinearLayout itemContainer, @NonNull TextView liveText) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.liveText = liveText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBottomSheetItemUserJourneyTodLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBottomSheetItemUserJourneyTodLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the new root as the return value; parent supplies layout params and
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.home_bottom_sheet_item_user_journey_tod_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The view must be the root of home_bottom_sheet_item_user_journey_tod_live. */
  @NonNull
  public static HomeBottomSheetItemUserJourneyTodLiveBinding bind(@NonNull View rootView) {
    // The lookups search only the view passed in. When included, this itemContainer cannot clash
    // with a view of the same id in the enclosing card.
    return new HomeBottomSheetItemUserJourneyTodLiveBinding(rootView,
        (LinearLayout) rootView.findViewById(R.id.itemContainer),
        (TextView) rootView.findViewById(R.id.liveText));
  }
}
