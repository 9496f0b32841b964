/*
 * Declares the data-binding holder for the car_sharing_form_start_end_dates_header layout: two
 * title/value text pairs split by a center guideline inside a ConstraintLayout. The class is
 * abstract; the static inflate and bind methods go through ViewDataBinding, which creates the
 * concrete subclass for this layout id and returns it cast to this type. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal
 * or the inherited bind with the same layout id.
 */
package com.calberio.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calberio.maas.R;

public abstract class CarSharingFormStartEndDatesHeaderBinding extends ViewDataBinding {
    @NonNull
    public final Guideline centerGuideline;

    @NonNull
    public final AppCompatTextView fromTitle;

    @NonNull
    public final AppCompatTextView fromValue;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView toTitle;

    @NonNull
    public final AppCompatTextView toValue;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks; it is forwarded
     * unchanged to ViewDataBinding along with the root and component.
     */
    protected CarSharingFormStartEndDatesHeaderBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Guideline centerGuideline, AppCompatTextView fromTitle,
        AppCompatTextView fromValue, ConstraintLayout rootView, AppCompatTextView toTitle,
        AppCompatTextView toValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerGuideline = centerGuideline;
        this.fromTitle = fromTitle;
        this.fromValue = fromValue;
        this.rootView = rootView;
        this.toTitle = toTitle;
        this.toValue = toValue;
    }

    @NonNull
    public static CarSharingFormStartEndDatesHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarSharingFormStartEndDatesHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Attachment to root is handled inside inflateInternal, so the flag is passed through here
        // rather than acted on.
        return ViewDataBinding.<CarSharingFormStartEndDatesHeaderBinding>inflateInternal(inflater, R.layout.car_sharing_form_start_end_dates_header, root, attachToRoot, component);
    }

    @NonNull
    public static CarSharingFormStartEndDatesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarSharingFormStartEndDatesHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with no root and no attachment, so the returned root is
        // left detached.
        return ViewDataBinding.<CarSharingFormStartEndDatesHeaderBinding>inflateInternal(inflater, R.layout.car_sharing_form_start_end_dates_header, null, false, component);
    }

    @NonNull
    public static CarSharingFormStartEndDatesHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarSharingFormStartEndDatesHeaderBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The static bind(component, view, layoutId) inherited from ViewDataBinding returns a
        // plain ViewDataBinding, so the result is cast to this layout's type.
        return (CarSharingFormStartEndDatesHeaderBinding)bind(component, view, R.layout.car_sharing_form_start_end_dates_header);
    }
}
