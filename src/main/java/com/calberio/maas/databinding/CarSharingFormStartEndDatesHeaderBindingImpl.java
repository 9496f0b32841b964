/*
 * Concrete binding for the start/end dates header; it has no variables or expressions, so binding
 * only means locating views and clearing dirty flags. The public constructor asks mapBindings to
 * fill a six-slot array, with sViewsWithIds giving slots 1 to 5 by view id and slot 0 holding the
 * root, then passes the cast slots to the base fields. invalidateAll marks the binding dirty and
 * requests a rebind. executeBindings later resets the flags, after which hasPendingBindings
 * returns false.
 */
package com.calberio.maas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.maas.R;

public class CarSharingFormStartEndDatesHeaderBindingImpl extends CarSharingFormStartEndDatesHeaderBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the bindings[] indices used in the private constructor; for
        // example fromTitle is slot 1 and becomes the fromTitle field.
        sViewsWithIds.put(R.id.fromTitle, 1);
        sViewsWithIds.put(R.id.fromValue, 2);
        sViewsWithIds.put(R.id.centerGuideline, 3);
        sViewsWithIds.put(R.id.toTitle, 4);
        sViewsWithIds.put(R.id.toValue, 5);
    }

    public CarSharingFormStartEndDatesHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarSharingFormStartEndDatesHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, matching onFieldChange, which never reports a change.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single bit; any non-zero value makes
                // hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this does, since there are no expressions to evaluate;
            // hasPendingBindings reads the same flag under the same lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
