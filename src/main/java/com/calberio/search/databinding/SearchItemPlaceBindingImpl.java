/*
 * Concrete binding for SearchItemPlaceBinding. One mapBindings pass over the inflated layout fills
 * a nine-slot array: the root in slot 0 and eight children by id. The constructor casts each slot
 * to its widget type and passes them to the base class in that class's field order, with the root
 * among them as rootView. It then clears the root's tag, stores itself on the root and requests a
 * first rebind. Having no variables or observed fields, a rebind only resets the dirty flag.
 */
package com.calberio.search.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calberio.search.R;

public class SearchItemPlaceBindingImpl extends SearchItemPlaceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root (rootView); each child with an id takes the next slot.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the casts in the constructor, for example slot 6 to a FlowLayout
        // and slot 7 to an AppCompatImageButton. A misplaced id would cast a view to the wrong
        // widget type when the binding is built.
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.drawable, 3);
        sViewsWithIds.put(R.id.endBarrier, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.modes, 6);
        sViewsWithIds.put(R.id.more, 7);
        sViewsWithIds.put(R.id.title, 8);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SearchItemPlaceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchItemPlaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (org.apmem.tools.layouts.FlowLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            );
        // rootView is slot 0 of the array, the layout's root ConstraintLayout.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The layout declares no variables, so one dirty bit is enough.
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
        // No variables exist, so every id is accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
