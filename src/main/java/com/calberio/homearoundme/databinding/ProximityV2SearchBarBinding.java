/*
 * Ties the proximity search bar layout to typed fields for its buttons, text, progress bar and
 * containers. An inflate overload creates the tree and hands its root to bind, which can also be
 * called on a root inflated elsewhere. bind checks eleven ids one after another and returns a
 * binding only if every view is found; the first absent one ends the search and is reported by
 * name. The root must be a ConstraintLayout and is stored twice, once privately for getRoot and
 * once as the public rootSearchBar.
 */
package com.calberio.homearoundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calberio.homearoundme.R;

/**
 * ProximityV2SearchBarBinding is class responsible to bind the xml that represent the proximity search bar to
 * all view on it. It also provide access to those element mainly {@link #rootSearchBar} layout.
 */
public final class ProximityV2SearchBarBinding implements ViewBinding {
    /**
     * The private field that getRoot returns; it refers to the same view as rootSearchBar.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton action3d;

    @NonNull
    public final FloatingActionButton actionCenterPosition;

    @NonNull
    public final FloatingActionButton actionMapCompass;

    @NonNull
    public final FloatingActionButton actionMapOptions;

    @NonNull
    public final AppCompatTextView addressInput;

    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final ImageButton informationButton;

    @NonNull
    public final LinearProgressIndicator progress;

    /**
     * Root view of the inflated layout.
     */
    @NonNull
    public final ConstraintLayout rootSearchBar;

    @NonNull
    public final MaterialCardView searchCard;

    @NonNull
    public final ConstraintLayout searchContainer;

    /**
     * Private, so instances come only from bind, after every argument has been checked for null.
     */
    private ProximityV2SearchBarBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton action3d,
            @NonNull FloatingActionButton actionCenterPosition,
            @NonNull FloatingActionButton actionMapCompass,
            @NonNull FloatingActionButton actionMapOptions,
            @NonNull AppCompatTextView addressInput, @NonNull MaterialButton backButton,
            @NonNull ConstraintLayout constraintContainer,
            @NonNull ImageButton informationButton,
            @NonNull LinearProgressIndicator progress, @NonNull ConstraintLayout rootSearchBar,
            @NonNull MaterialCardView searchCard,
            @NonNull ConstraintLayout searchContainer) {
        this.rootView = rootView;
        this.action3d = action3d;
        this.actionCenterPosition = actionCenterPosition;
        this.actionMapCompass = actionMapCompass;
        this.actionMapOptions = actionMapOptions;
        this.addressInput = addressInput;
        this.backButton = backButton;
        this.constraintContainer = constraintContainer;
        this.informationButton = informationButton;
        this.progress = progress;
        this.rootSearchBar = rootSearchBar;
        this.searchCard = searchCard;
        this.searchContainer = searchContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Gives callers the layout root typed as ConstraintLayout, identical to rootSearchBar.
        return rootView;
    }

    @NonNull
    public static ProximityV2SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root has no layout params from a container
        // and is not yet attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProximityV2SearchBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build suitable layout params
        // while still returning the layout root, which bind needs; attaching happens afterwards
        // only on request.
        View root = inflater.inflate(R.layout.proximity_v2_search_bar, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is invoked on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProximityV2SearchBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be reported by name.
        int id;
        // Any break jumps past the return to the throw, so id then names whichever lookup came
        // back null; if actionMapCompass is missing, the two earlier views are dropped and id
        // holds R.id.actionMapCompass.
        missingId: {
            id = R.id.action3d;
            FloatingActionButton action3d = ViewBindings.findChildViewById(rootView, id);
            if (action3d == null) {
                break missingId;
            }

            id = R.id.actionCenterPosition;
            FloatingActionButton actionCenterPosition = ViewBindings.findChildViewById(rootView, id);
            if (actionCenterPosition == null) {
                break missingId;
            }

            id = R.id.actionMapCompass;
            FloatingActionButton actionMapCompass = ViewBindings.findChildViewById(rootView, id);
            if (actionMapCompass == null) {
                break missingId;
            }

            id = R.id.actionMapOptions;
            FloatingActionButton actionMapOptions = ViewBindings.findChildViewById(rootView, id);
            if (actionMapOptions == null) {
                break missingId;
            }

            id = R.id.addressInput;
            AppCompatTextView addressInput = ViewBindings.findChildViewById(rootView, id);
            if (addressInput == null) {
                break missingId;
            }

            id = R.id.backButton;
            MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.constraint_container;
            ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
            if (constraintContainer == null) {
                break missingId;
            }

            id = R.id.informationButton;
            ImageButton informationButton = ViewBindings.findChildViewById(rootView, id);
            if (informationButton == null) {
                break missingId;
            }

            id = R.id.progress;
            LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root itself serves as this view, so no lookup or id assignment happens here; a
            // root of another type throws ClassCastException instead of the missing-view error.
            ConstraintLayout rootSearchBar = (ConstraintLayout) rootView;

            id = R.id.searchCard;
            MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
            if (searchCard == null) {
                break missingId;
            }

            id = R.id.searchContainer;
            ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchContainer == null) {
                break missingId;
            }

            // Only reached after all eleven lookups succeed; the root cast is repeated for the
            // private rootView, making it the same object as rootSearchBar.
            return new ProximityV2SearchBarBinding((ConstraintLayout) rootView, action3d,
                    actionCenterPosition, actionMapCompass, actionMapOptions, addressInput,
                    backButton, constraintContainer, informationButton, progress, rootSearchBar,
                    searchCard, searchContainer);
        }
        // Converts the last assigned id into its full resource name, so the exception names the
        // absent view even though id is an int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
