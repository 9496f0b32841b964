/*
 * Binds the popup_zoom_schematic_plan_layout view tree, exposing only its RelativeLayout root,
 * since no children are looked up.
 */
package com.calberio.feature.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.calberio.feature.transport.R;

public final class PopupZoomSchematicPlanLayoutBinding implements ViewBinding {
    private final RelativeLayout rootView;

    private PopupZoomSchematicPlanLayoutBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static PopupZoomSchematicPlanLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static PopupZoomSchematicPlanLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attached separately below when asked, so bind always receives the inflated
        // RelativeLayout itself.
        View root = inflater.inflate(R.layout.popup_zoom_schematic_plan_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static PopupZoomSchematicPlanLayoutBinding bind(View rootView) {
        // This null check is the only validation: a non-null root of any other view type fails
        // with ClassCastException at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            return new PopupZoomSchematicPlanLayoutBinding((RelativeLayout) rootView);
        }
    }
}
