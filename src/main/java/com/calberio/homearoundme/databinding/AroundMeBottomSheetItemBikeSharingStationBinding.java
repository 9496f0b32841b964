/*
 * Binds the around_me_bottom_sheet_item_bike_sharing_station layout, a MaterialCardView holding
 * title, description, distance, bikes and stands texts, an icon, a divider and two
 * ConstraintLayout barriers. Every inflate call ends in bind, which resolves each child by
 * resource id in a fixed sequence and throws at the first one missing, so a returned binding never
 * has a null field. The root card is kept both privately for getRoot and publicly as cardView, the
 * same object.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calberio.homearoundme.R;

public final class AroundMeBottomSheetItemBikeSharingStationBinding implements ViewBinding {
    public final TextView bikes;
    /**
     * Not found by id: bind casts the root to MaterialCardView and reuses it here.
     */
    public final MaterialCardView cardView;
    private final MaterialCardView rootView;
    public final TextView description;
    public final TextView distance;
    public final Barrier distanceBarrier;
    /**
     * Plain View type, so any widget with the divider id satisfies bind.
     */
    public final View divider;
    public final Barrier dividerBarrier;
    public final AppCompatImageView icon;
    public final TextView stands;
    public final TextView title;

    private AroundMeBottomSheetItemBikeSharingStationBinding(
            MaterialCardView rootView,
            TextView bikes,
            MaterialCardView cardView,
            TextView description,
            TextView distance,
            Barrier distanceBarrier,
            View divider,
            Barrier dividerBarrier,
            AppCompatImageView icon,
            TextView stands,
            TextView title) {
        this.rootView = rootView;
        this.bikes = bikes;
        this.cardView = cardView;
        this.description = description;
        this.distance = distance;
        this.distanceBarrier = distanceBarrier;
        this.divider = divider;
        this.dividerBarrier = dividerBarrier;
        this.icon = icon;
        this.stands = stands;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static AroundMeBottomSheetItemBikeSharingStationBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the card gets no layout params from a parent at inflation.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static AroundMeBottomSheetItemBikeSharingStationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so bind sees the card itself; a null parent with
        // attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.around_me_bottom_sheet_item_bike_sharing_station, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static AroundMeBottomSheetItemBikeSharingStationBinding bind(View rootView) {
        // Each step sets id before its lookup and descends only when the child is found, so
        // falling out of the nesting leaves id naming the first absent child in the order bikes,
        // description, distance, distance_barrier, divider, divider_barrier, icon, stands, title.
        int id = R.id.bikes;
        TextView bikes = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (bikes != null) {
            // The cast comes after the bikes check: a non-card root with a bikes child throws
            // ClassCastException, while one without it throws the missing-view error.
            MaterialCardView cardView = (MaterialCardView) rootView;
            id = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (description != null) {
                id = R.id.distance;
                TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (distance != null) {
                    id = R.id.distance_barrier;
                    Barrier distanceBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (distanceBarrier != null) {
                        id = R.id.divider;
                        View divider = ViewBindings.findChildViewById(rootView, id);
                        if (divider != null) {
                            id = R.id.divider_barrier;
                            Barrier dividerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                            if (dividerBarrier != null) {
                                id = R.id.icon;
                                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (icon != null) {
                                    id = R.id.stands;
                                    TextView stands = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (stands != null) {
                                        id = R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (title != null) {
                                            return new AroundMeBottomSheetItemBikeSharingStationBinding(cardView, bikes, cardView, description, distance, distanceBarrier, divider, dividerBarrier, icon, stands, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For instance, a row lacking the stands view ends here with id equal to R.id.stands,
        // giving a message ending in a name of the package:id/stands form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
