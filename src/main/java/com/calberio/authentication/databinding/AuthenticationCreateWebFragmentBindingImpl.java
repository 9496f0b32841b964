/*
 * Binds the create-account web screen: a FrameLayout root holding a WebView and a ProgressBar,
 * which are handed to the superclass as fields. The public constructor maps the inflated view tree
 * into a three-slot array: the root at slot 0, the web view at 1 and the progress bar at 2. The
 * private constructor casts those slots into place. A dirty-flag word, guarded by the instance
 * lock, records whether a rebind is pending: invalidateAll raises it, executeBindings clears it
 * and hasPendingBindings reads it. The view model is only stored, and it can be set either
 * directly or through setVariable under its BR id.
 */
package com.calberio.authentication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calberio.authentication.BR;
import com.calberio.authentication.R;
import com.calberio.authentication.ui.register.RegistrationViewModel;

public class AuthenticationCreateWebFragmentBindingImpl extends AuthenticationCreateWebFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the layout has no expressions, each child with an id takes a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }

    public AuthenticationCreateWebFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 3 must be one more than the highest slot in sViewsWithIds, because
        // slot 0 always holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AuthenticationCreateWebFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        // setRootTag stores this binding on the root view, after the root's own tag has been
        // cleared, so the binding can be found again from that view.
        setRootTag(root);
        // Schedules the first bind as soon as the views are in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "null" flag in the mapping below, which marks the whole layout stale
                // without naming any variable.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, counts as a pending rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of another type fails on the cast.
        if (BR.viewModel == variableId) {
            setViewModel((RegistrationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RegistrationViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole bind, so hasPendingBindings reports
            // false from here on.
            mDirtyFlags = 0;
        }
        // the layout binds no expression: nothing to set
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
