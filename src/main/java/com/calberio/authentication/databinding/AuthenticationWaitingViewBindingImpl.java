/*
 * Concrete binding of the waiting view: it maps the LinearLayout root to slot 0, the text view to
 * slot 1 and the loader to slot 2, then writes the text resource into the text view on each
 * rebind. setText stores the id, raises flag 0x1, notifies BR.text and asks for a rebind.
 * executeBindings takes a snapshot of the dirty flags under the lock, clears them and applies the
 * text outside the lock. The dirty-flag word is shared by these methods and always guarded by the
 * instance lock.
 */
package com.calberio.authentication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.BR;
import com.calberio.authentication.R;

public class AuthenticationWaitingViewBindingImpl extends AuthenticationWaitingViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the loader needs an id entry; loadingText reaches slot 1 through its binding tag,
        // because it carries an expression.
        sViewsWithIds.put(R.id.loader, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AuthenticationWaitingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AuthenticationWaitingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears the binding tags that were used for mapping, on the text view and then on the
        // root.
        this.loadingText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag that stands for the whole layout, so the next bind reapplies the
                // text even when setText was never called again.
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
        // Only BR.text is accepted; any other id returns false. A value that is not an Integer
        // fails on the cast.
        if (BR.text == variableId) {
            setText((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setText(@Nullable Integer text) {
        this.mText = text;
        synchronized(this) {
            // OR keeps any bit that is already pending; for example, 0x2 from invalidateAll
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        // The text is stored and the flag raised before this call, so the scheduled
        // executeBindings sees both.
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
            // Flags are cleared while still under the lock, so a setText that arrives during the
            // bind raises a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        // read safeUnbox(text): no text yet (0) keeps the layout's own waiting text
        int textSafeUnbox = ViewDataBinding.safeUnbox(mText);
        // The mask 0x3 covers both the text flag and the whole-layout flag. After invalidateAll
        // (0x2) a text that was already set is applied again, while a null mText unboxes to 0 and
        // is skipped.
        if ((dirtyFlags & 0x3L) != 0 && textSafeUnbox != 0) {
            this.loadingText.setText(textSafeUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): null
    flag mapping end*/
}
