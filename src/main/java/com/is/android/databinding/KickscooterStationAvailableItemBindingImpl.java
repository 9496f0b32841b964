/*
 * Implements the available-scooter row binding with a dirty-flag bitmask: bit 0x1 marks that data
 * changed, and bit 0x2 marks a full invalidation. setData and invalidateAll set these bits under
 * the object's lock and call requestRebind. The library later calls executeBindings, which takes a
 * snapshot of the bits, clears them, and writes the name and a "<battery> %" string into the two
 * text views. Because the view lookup happens once in the constructor through mapBindings, the
 * later passes only read mData and set text.
 */
package com.is.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calberio.core.BR;
import com.calberio.model.core.data.serveractionsviews.kickscooterstationdetail.KickScooterStationItem;

public class KickscooterStationAvailableItemBindingImpl extends KickscooterStationAvailableItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no ID table, mapBindings fills the array only from the
        // views' binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public KickscooterStationAvailableItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root LinearLayout, 1 is name, and 2 is battery, matching the
        // casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private KickscooterStationAvailableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings read, since the views are now held directly.
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.battery.setTag(null);
        // Stores this binding on the root under a keyed tag, so the library can find it from the
        // view later.
        setRootTag(root);
        // Forces a first pass so that the texts are set even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, but any pending 0x1 is still covered because
                // executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is pending, including the all-ones initial value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is accepted; any other ID returns false and leaves the state
        // unchanged.
        if (BR.data == variableId) {
            setData((KickScooterStationItem.Available) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable KickScooterStationItem.Available data) {
        this.mData = data;
        synchronized(this) {
            // OR keeps a pending invalidation bit set, so neither request is lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        // Schedules executeBindings rather than running it here, so several setData calls before
        // the next pass collapse into one binding.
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
            // Takes the bits and clears them under the lock, so a setData that arrives during the
            // pass sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mData is read after the clear, so a value stored just before is bound now and simply
        // rebound once more.
        KickScooterStationItem.Available data = mData;
        String dataName = null;
        String dataBattery = null;

        // 0x3 matches either the data bit or the invalidation bit; the initial all-ones value also
        // passes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (data != null) {
                // read data.name
                dataName = data.getName();
                // For example, a battery value of 75 becomes "75 %". String.valueOf accepts any
                // type, including a null boxed value, which gives "null %".
                dataBattery = String.valueOf(data.getBatteryValue()) + " %";
            }
            // When data is null, both texts are set to null, which empties the views.
            TextViewBindingAdapter.setText(this.name, dataName);
            TextViewBindingAdapter.setText(this.battery, dataBattery);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
