/*
 * Abstract data-binding class for the ride_sharing_date_header layout that exposes its two
 * TextViews as fields. Every inflate and bind overload passes the layout id on to
 * ViewDataBinding.inflateInternal or to the runtime bind, and the data-binding runtime creates and
 * returns the concrete subclass for that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.maas.R;

/**
 * Data binding of ride_sharing_date_header.xml (generated look-alike, as its siblings).
 */
public abstract class RideSharingDateHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView dayValue;

    @NonNull
    public final TextView hoursValue;

    /**
     * Subclasses pass in the views they found; _localFieldCount is handed to ViewDataBinding as
     * the number of observed fields that the subclass tracks.
     */
    protected RideSharingDateHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView dayValue, TextView hoursValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayValue = dayValue;
        this.hoursValue = hoursValue;
    }

    @NonNull
    public static RideSharingDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged, so with true the inflated tree is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RideSharingDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RideSharingDateHeaderBinding>inflateInternal(inflater, R.layout.ride_sharing_date_header, root, attachToRoot, component);
    }

    @NonNull
    public static RideSharingDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RideSharingDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // This overload always inflates detached, with a null root and false, so the caller places
        // the returned root view itself.
        return ViewDataBinding.<RideSharingDateHeaderBinding>inflateInternal(inflater, R.layout.ride_sharing_date_header, null, false, component);
    }

    @NonNull
    public static RideSharingDateHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RideSharingDateHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning the binding it maps to this layout id.
        return (RideSharingDateHeaderBinding)bind(component, view, R.layout.ride_sharing_date_header);
    }
}
