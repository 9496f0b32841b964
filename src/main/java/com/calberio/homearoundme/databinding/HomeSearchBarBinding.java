/*
 * Wraps one inflated home search bar layout and hands out typed references to its views, so
 * callers use fields instead of repeated id lookups. Either inflate overload builds the view tree
 * and passes its root to bind, or a caller that already has a root calls bind directly. bind
 * resolves each required id in a fixed order and builds the instance only when every lookup
 * succeeds; otherwise it throws, naming the first id that failed. The root itself must be a
 * ConstraintLayout, and once built the binding holds nothing but final view references.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calberio.homearoundme.R;

/**
 * HomeSearchBarBinding is class responsible to bind the xml that represent the Home search bar to
 * all view on it. It also provide access to those element mainly {@link #getRoot()} layout.
 */
public final class HomeSearchBarBinding implements ViewBinding {
    /**
     * Root view of the inflated layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton arwemap;

    @NonNull
    public final FloatingActionButton back;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final MaterialCardView goToClickZone;

    @NonNull
    public final FloatingActionButton layersFab;

    @NonNull
    public final FloatingActionButton locateMe;

    @NonNull
    public final View searchBackground;

    @NonNull
    public final ConstraintLayout searchContainerView;

    @NonNull
    public final ImageView searchIcon;

    /**
     * Holds the same object as rootView, since bind fills both from one cast of the root it was
     * given.
     */
    @NonNull
    public final ConstraintLayout searchRootView;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final TextView title;

    /**
     * Private so that bind is the only way to build an instance, which means every field comes
     * from a lookup that already passed its null check.
     */
    private HomeSearchBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton arwemap, @NonNull FloatingActionButton back,
            @NonNull ConstraintLayout constraintContainer, @NonNull Guideline endGuideline,
            @NonNull MaterialCardView goToClickZone, @NonNull FloatingActionButton layersFab,
            @NonNull FloatingActionButton locateMe, @NonNull View searchBackground,
            @NonNull ConstraintLayout searchContainerView, @NonNull ImageView searchIcon,
            @NonNull ConstraintLayout searchRootView, @NonNull Guideline startGuideline,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.arwemap = arwemap;
        this.back = back;
        this.constraintContainer = constraintContainer;
        this.endGuideline = endGuideline;
        this.goToClickZone = goToClickZone;
        this.layersFab = layersFab;
        this.locateMe = locateMe;
        this.searchBackground = searchBackground;
        this.searchContainerView = searchContainerView;
        this.searchIcon = searchIcon;
        this.searchRootView = searchRootView;
        this.startGuideline = startGuideline;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent the root gets no container-specific layout
        // params, and the caller must add it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, so parent only supplies layout params for
        // root, and the returned view is the layout root rather than the parent; attaching is left
        // to the explicit addView below so that bind still receives the layout root.
        View root = inflater.inflate(R.layout.home_search_bar, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeSearchBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by name.
        int id;
        // Breaking out of this labelled block skips the remaining lookups and the return, landing
        // on the throw with id still set to the lookup that failed; for example, if back is
        // absent, id keeps R.id.back, and arwemap's earlier result is discarded.
        missingId: {
            id = R.id.arwemap;
            FloatingActionButton arwemap = ViewBindings.findChildViewById(rootView, id);
            if (arwemap == null) {
                break missingId;
            }

            id = R.id.back;
            FloatingActionButton back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.constraint_container;
            ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) {
                break missingId;
            }

            id = R.id.endGuideline;
            Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
            if (endGuideline == null) {
                break missingId;
            }

            id = R.id.goToClickZone;
            MaterialCardView goToClickZone = ViewBindings.findChildViewById(rootView, id);
            if (goToClickZone == null) {
                break missingId;
            }

            id = R.id.layersFab;
            FloatingActionButton layersFab = ViewBindings.findChildViewById(rootView, id);
            if (layersFab == null) {
                break missingId;
            }

            id = R.id.locateMe;
            FloatingActionButton locateMe = ViewBindings.findChildViewById(rootView, id);
            if (locateMe == null) {
                break missingId;
            }

            id = R.id.search_background;
            View searchBackground = ViewBindings.findChildViewById(rootView, id);
            if (searchBackground == null) {
                break missingId;
            }

            id = R.id.search_container_view;
            ConstraintLayout searchContainerView = ViewBindings.findChildViewById(rootView, id);
            if (searchContainerView == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            // Not a lookup: the root is reused, so id is not reassigned here, and a root that is
            // not a ConstraintLayout fails with a ClassCastException rather than the missing-view
            // error.
            ConstraintLayout searchRootView = (ConstraintLayout) rootView;

            id = R.id.startGuideline;
            Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
            if (startGuideline == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the root is cast again for
            // the rootView field, so rootView and searchRootView are one object.
            return new HomeSearchBarBinding((ConstraintLayout) rootView, arwemap, back,
                    constraintContainer, endGuideline, goToClickZone, layersFab, locateMe,
                    searchBackground, searchContainerView, searchIcon, searchRootView, startGuideline,
                    title);
        }
        // getResourceName expands the saved integer into its package:type/entry name, so the
        // message identifies the view that bind required instead of showing a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
