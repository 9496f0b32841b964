/*
 * Binds the views of the animated-header alert dialog layout to typed fields. Either inflate
 * creates the view tree from that layout, optionally adds it to a parent, and passes it to bind.
 * bind looks up each required child by ID and builds the holder only when all eight are found;
 * otherwise it throws, naming the first ID it could not find. The root is kept as a ScrollView and
 * returned by getRoot.
 */
package com.calberio.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.design.R;

public final class AlertDialogWithAnimHeaderBinding implements ViewBinding {
    private final ScrollView rootView;

    public final FrameLayout animation;

    public final TextView body;

    public final CheckBox checkGtu;

    public final Guideline endGuideline;

    public final TextView gtuBody;

    public final ProgressBar loading;

    public final Guideline startGuideline;

    public final TextView title;

    /**
     * Private, so instances come only from bind after every child has been found, which keeps the
     * public fields non-null.
     */
    private AlertDialogWithAnimHeaderBinding(ScrollView rootView, FrameLayout animation,
            TextView body, CheckBox checkGtu, Guideline endGuideline, TextView gtuBody,
            ProgressBar loading, Guideline startGuideline, TextView title) {
        this.rootView = rootView;
        this.animation = animation;
        this.body = body;
        this.checkGtu = checkGtu;
        this.endGuideline = endGuideline;
        this.gtuBody = gtuBody;
        this.loading = loading;
        this.startGuideline = startGuideline;
        this.title = title;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static AlertDialogWithAnimHeaderBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout parameters from the XML have no parent to resolve
        // against, and the view is not attached anywhere.
        return inflate(inflater, null, false);
    }

    public static AlertDialogWithAnimHeaderBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, because inflating with attach on returns the
        // parent rather than the layout root. Attaching by hand below lets bind receive the layout
        // root either way.
        View root = inflater.inflate(R.layout.alert_dialog_with_anim_header, parent, false);
        // When attachToParent is true, parent must be non-null or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AlertDialogWithAnimHeaderBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so a failed lookup leaves it at the
        // first missing view. For example, if body is absent, id is still R.id.body when control
        // reaches the throw.
        int id;
        id = R.id.animation;
        FrameLayout animation = ViewBindings.findChildViewById(rootView, id);
        if (animation != null) {
            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body != null) {
                id = R.id.checkGtu;
                CheckBox checkGtu = ViewBindings.findChildViewById(rootView, id);
                if (checkGtu != null) {
                    id = R.id.endGuideline;
                    Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
                    if (endGuideline != null) {
                        id = R.id.gtuBody;
                        TextView gtuBody = ViewBindings.findChildViewById(rootView, id);
                        if (gtuBody != null) {
                            id = R.id.loading;
                            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
                            if (loading != null) {
                                id = R.id.startGuideline;
                                Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
                                if (startGuideline != null) {
                                    id = R.id.title;
                                    TextView title = ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The cast assumes the layout root is a ScrollView; any
                                        // other root type fails with ClassCastException.
                                        return new AlertDialogWithAnimHeaderBinding((ScrollView) rootView, animation, body, checkGtu, endGuideline, gtuBody, loading, startGuideline, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
