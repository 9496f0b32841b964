/*
 * Concrete binding for the home booking item. Of all its views only the ripple image depends on
 * data: it gets the tint read from data.getBrand().getPrimaryColor() through
 * DataBindingAdapters.bindTint. Bit 0x1 of mDirtyFlags marks a new item and bit 0x2 a full
 * invalidation. executeBindings snapshots and clears both under the lock and retints when either
 * is set.
 */
package com.calberio.maas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.calberio.maas.BR;
import com.calberio.maas.R;

public class HomeBottomSheetItemBookingBindingImpl extends HomeBottomSheetItemBookingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 2–9. Slot 0 is the card container root and slot 1 the ripple image;
        // these are the two views whose tags the constructor clears.
        sViewsWithIds.put(R.id.item_container_child, 2);
        sViewsWithIds.put(R.id.endBarrier, 3);
        sViewsWithIds.put(R.id.brandIcon, 4);
        sViewsWithIds.put(R.id.brandName, 5);
        sViewsWithIds.put(R.id.modeName, 6);
        sViewsWithIds.put(R.id.day, 7);
        sViewsWithIds.put(R.id.at, 8);
        sViewsWithIds.put(R.id.hour, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeBottomSheetItemBookingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: root, ripple and the eight views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private HomeBottomSheetItemBookingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            );
        this.itemContainer.setTag(null);
        this.ripple.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass applies the tint even before setData is called, with a
        // null color.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.data is accepted; other ids return false, and a value of the wrong type fails
        // the cast.
        if (BR.data == variableId) {
            setData((com.calberio.maas.booking.data.model.HomeBookingItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.calberio.maas.booking.data.model.HomeBookingItem Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs in 0x1, so a pending full invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the pass works on one item even if setData runs meanwhile.
        com.calberio.maas.booking.data.model.HomeBookingItem data = mData;
        java.lang.String dataBrandPrimaryColor = null;
        com.calberio.model.core.data.network.AppNetwork.Operator dataBrand = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.brand
                    dataBrand = data.getBrand();
                }
            // A null item or a null brand leaves the color null, and that null is what bindTint
            // receives.
            if (dataBrand != null) {
                // read data.brand.primaryColor
                dataBrandPrimaryColor = dataBrand.getPrimaryColor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on either bit, so both a new item and invalidateAll retint the ripple.
            com.calberio.core.util.DataBindingAdapters.bindTint(this.ripple, dataBrandPrimaryColor);
        }
    }
}
