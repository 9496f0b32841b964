/*
 * Binds the around_me_bottom_sheet_item_line_stop_area layout, a MaterialCardView with title,
 * description and distance texts, a ModeView icon, a RecyclerView for lines, a divider and one
 * barrier. Both inflate overloads lead to bind, which casts the root first and then resolves
 * children by resource id, throwing at the first one absent, so every field of a returned binding
 * is non-null. rootView and cardView refer to the same card.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.calberio.core.data.transport.ModeView;
import com.calberio.homearoundme.R;

public final class AroundMeBottomSheetItemLineStopAreaBinding implements ViewBinding {
    public final MaterialCardView cardView;
    private final MaterialCardView rootView;
    public final TextView description;
    public final TextView distance;
    public final View divider;
    public final Barrier dividerBarrier;
    /**
     * A ModeView, so the icon view in the layout must be that class or a subclass, or bind fails
     * with ClassCastException.
     */
    public final ModeView icon;
    /**
     * bind only finds this container and sets no adapter or layout manager on it.
     */
    public final RecyclerView linesRecycler;
    public final TextView title;

    private AroundMeBottomSheetItemLineStopAreaBinding(
            MaterialCardView rootView,
            MaterialCardView cardView,
            TextView description,
            TextView distance,
            View divider,
            Barrier dividerBarrier,
            ModeView icon,
            RecyclerView linesRecycler,
            TextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.description = description;
        this.distance = distance;
        this.divider = divider;
        this.dividerBarrier = dividerBarrier;
        this.icon = icon;
        this.linesRecycler = linesRecycler;
        this.title = title;
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static AroundMeBottomSheetItemLineStopAreaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates unattached, then adds to parent if asked, so bind gets the card rather than the
     * parent; attachToParent true with a null parent throws at addView.
     */
    public static AroundMeBottomSheetItemLineStopAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.around_me_bottom_sheet_item_line_stop_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static AroundMeBottomSheetItemLineStopAreaBinding bind(View rootView) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException even when children are missing.
        MaterialCardView cardView = (MaterialCardView) rootView;
        // id is updated before each lookup so that, if a step finds nothing, id names that child
        // in the order description, distance, divider, divider_barrier, icon, linesRecycler,
        // title.
        int id = R.id.description;
        TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = R.id.distance;
            TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distance != null) {
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.divider_barrier;
                    Barrier dividerBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
                    if (dividerBarrier != null) {
                        id = R.id.icon;
                        ModeView icon = (ModeView) ViewBindings.findChildViewById(rootView, id);
                        if (icon != null) {
                            id = R.id.linesRecycler;
                            RecyclerView linesRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                            if (linesRecycler != null) {
                                id = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (title != null) {
                                    return new AroundMeBottomSheetItemLineStopAreaBinding(cardView, cardView, description, distance, divider, dividerBarrier, icon, linesRecycler, title);
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. a row without linesRecycler reaches here with id at R.id.linesRecycler and throws
        // NullPointerException whose message ends in a name of the package:id/linesRecycler form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
