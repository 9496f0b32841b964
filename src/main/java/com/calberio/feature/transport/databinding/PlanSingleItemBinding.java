/*
 * Wraps one inflated plan_single_item row and exposes its four required children: the
 * download-or-view button, the download progress bar and the info and name text views. Both
 * inflate overloads end in bind, which resolves every child by resource id and either returns a
 * fully populated binding or throws, so a caller never holds one with a null field.
 */
package com.calberio.feature.transport.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calberio.feature.transport.R;

public final class PlanSingleItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final AppCompatImageButton planSingleItemDownloadOrView;
    public final ProgressBar planSingleItemDownloading;
    public final TextView planSingleItemInfo;
    public final TextView planSingleItemName;

    private PlanSingleItemBinding(
            ConstraintLayout rootView,
            AppCompatImageButton planSingleItemDownloadOrView,
            ProgressBar planSingleItemDownloading,
            TextView planSingleItemInfo,
            TextView planSingleItemName) {
        this.rootView = rootView;
        this.planSingleItemDownloadOrView = planSingleItemDownloadOrView;
        this.planSingleItemDownloading = planSingleItemDownloading;
        this.planSingleItemInfo = planSingleItemInfo;
        this.planSingleItemName = planSingleItemName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PlanSingleItemBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the row gets no layout params from a parent at inflation.
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static PlanSingleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches below, so bind receives the row's own root rather
        // than the parent an attaching inflate would return.
        View root = inflater.inflate(R.layout.plan_single_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }

        return bind(root);
    }

    public static PlanSingleItemBinding bind(View rootView) {
        // id is reassigned before each lookup so that, on failure, it names the first missing
        // child in this fixed order.
        int id = R.id.plan_single_item_download_or_view;
        AppCompatImageButton planSingleItemDownloadOrView = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
        if (planSingleItemDownloadOrView != null) {
            id = R.id.plan_single_item_downloading;
            ProgressBar planSingleItemDownloading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (planSingleItemDownloading != null) {
                id = R.id.plan_single_item_info;
                TextView planSingleItemInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (planSingleItemInfo != null) {
                    id = R.id.plan_single_item_name;
                    TextView planSingleItemName = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (planSingleItemName != null) {
                        // The ConstraintLayout cast runs only after all four children are found,
                        // so a root of another type fails with ClassCastException only in that
                        // case.
                        return new PlanSingleItemBinding((ConstraintLayout) rootView, planSingleItemDownloadOrView, planSingleItemDownloading, planSingleItemInfo, planSingleItemName);
                    }
                }
            }
        }
        // Reached only when a lookup returned null; e.g. a missing info view leaves id at
        // plan_single_item_info, and the message ends in a name of the
        // package:id/plan_single_item_info form.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
