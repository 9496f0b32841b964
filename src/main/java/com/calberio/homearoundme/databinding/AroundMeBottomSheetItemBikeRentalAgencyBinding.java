/*
 * Binds the around_me_bottom_sheet_item_bike_rental_agency layout, whose root is a
 * MaterialCardView, and exposes its title, description, distance and capacity texts, icon, divider
 * and two ConstraintLayout barriers as final fields. Both inflate overloads end in bind, which
 * looks up each child by resource id in a fixed order and throws at the first one absent, so every
 * field of a returned binding is non-null. The card root is stored twice, as rootView for getRoot
 * and as the public cardView.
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

public final class AroundMeBottomSheetItemBikeRentalAgencyBinding implements ViewBinding {
    public final TextView capacity;
    /**
     * Not a looked-up child: bind casts the root itself, so cardView and getRoot return the same
     * object.
     */
    public final MaterialCardView cardView;
    private final MaterialCardView rootView;
    public final TextView description;
    public final TextView distance;
    /**
     * Barriers are constraint helpers rather than drawn views, yet bind still requires them to be
     * present.
     */
    public final Barrier distanceBarrier;
    /**
     * Typed as plain View, so bind accepts any view type carrying the divider id.
     */
    public final View divider;
    public final Barrier dividerBarrier;
    public final AppCompatImageView icon;
    public final TextView title;

    private AroundMeBottomSheetItemBikeRentalAgencyBinding(
            MaterialCardView rootView,
            TextView capacity,
            MaterialCardView cardView,
            TextView description,
            TextView distance,
            Barrier distanceBarrier,
            View divider,
            Barrier dividerBarrier,
            AppCompatImageView icon,
            TextView title) {
        this.rootView = rootView;
        this.capacity = capacity;
        this.cardView = cardView;
        this.description = description;
        this.distance = distance;
        this.distanceBarrier = distanceBarrier;
        this.divider = divider;
        this.dividerBarrier = dividerBarrier;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static AroundMeBottomSheetItemBikeRentalAgencyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static AroundMeBottomSheetItemBikeRentalAgencyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added afterwards so the card, not the parent, reaches bind; a
        // null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.around_me_bottom_sheet_item_bike_rental_agency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static AroundMeBottomSheetItemBikeRentalAgencyBinding bind(View rootView) {
        int id = R.id.capacity;
        TextView capacity = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (capacity != null) {
            // The cast runs only after capacity is found, so a non-card root with a capacity child
            // fails with ClassCastException, while one without it fails with the missing-view
            // message.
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
                                    id = R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // cardView is passed twice, filling both rootView and the
                                        // public cardView field.
                                        return new AroundMeBottomSheetItemBikeRentalAgencyBinding(cardView, capacity, cardView, description, distance, distanceBarrier, divider, dividerBarrier, icon, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id whose lookup returned null; e.g. a missing distance barrier gives
        // a message ending in a name of the package:id/distance_barrier form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
