/*
 * Binds a stop point card layout rooted at a MaterialCardView, holding typed references to its
 * title, distance, mode icon, line list, divider and divider barrier. Both inflate overloads end
 * in bind, which checks the six child ids in turn. It builds the binding through the private
 * constructor only when all six are found; otherwise it throws, naming the first missing id.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calberio.core.data.transport.ModeView;
import com.calberio.homearoundme.R;

public final class AroundMeBottomSheetItemStopPointBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final View divider;

  @NonNull
  public final Barrier dividerBarrier;

  /**
   * Typed as ModeView from the core transport package, so bind assigns the found view to that
   * type. A view of another class under this id fails with ClassCastException.
   */
  @NonNull
  public final ModeView icon;

  @NonNull
  public final RecyclerView linesRecycler;

  @NonNull
  public final TextView title;

  private AroundMeBottomSheetItemStopPointBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView distance, @NonNull View divider,
      @NonNull Barrier dividerBarrier, @NonNull ModeView icon,
      @NonNull RecyclerView linesRecycler, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.distance = distance;
    this.divider = divider;
    this.dividerBarrier = dividerBarrier;
    this.icon = icon;
    this.linesRecycler = linesRecycler;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AroundMeBottomSheetItemStopPointBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AroundMeBottomSheetItemStopPointBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. If attaching is requested, it happens through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.around_me_bottom_sheet_item_stop_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AroundMeBottomSheetItemStopPointBinding bind(@NonNull View rootView) {
    // The card and the root are one view; this cast throws ClassCastException if the layout root
    // is of another type.
    MaterialCardView cardView = (MaterialCardView) rootView;

    int id;
    // On a null lookup the break skips the return and falls to the exception below, with id left
    // at the failing lookup's id. For example, if distance is present but divider is absent, id is
    // R.id.divider.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_barrier;
      Barrier dividerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (dividerBarrier == null) {
        break missingId;
      }

      id = R.id.icon;
      ModeView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linesRecycler;
      RecyclerView linesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (linesRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AroundMeBottomSheetItemStopPointBinding((MaterialCardView) rootView, cardView,
          distance, divider, dividerBarrier, icon, linesRecycler, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
