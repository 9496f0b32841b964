/*
 * Satisfies every ViewDataBinding hook with a no-op: nothing is ever pending, no variable or field
 * is accepted, and executeBindings has nothing to write.
 */
package com.is.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** loading_layout binds no variable: the binding only holds its root. */
public class LoadingLayoutBindingImpl extends LoadingLayoutBinding {

    public LoadingLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // setRootTag stores the binding under a keyed tag, so clearing the plain tag on the next
        // line does not remove it.
        setRootTag(root);
        root.setTag(null);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Still schedules a pass, but since executeBindings is empty the pass changes nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because there is no state that could become dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Rejects every variable ID, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
