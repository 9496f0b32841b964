/*
 * Concrete binding for the code validation screen. It pushes viewModel.getText(i) into the four
 * digit edit texts and sends each field's text changes back as viewModel.onTextChanged(i, text),
 * with i running from 0 for the first digit to 3 for the fourth. mDirtyFlags is the state shared
 * between the setters and executeBindings: bit 0x1 marks a new view model and bit 0x2 a full
 * invalidation, and executeBindings takes and clears both under the object lock. The constructor
 * creates the four text-change callbacks and then calls invalidateAll, so the first binding pass
 * both fills the texts and attaches the watchers.
 */
package com.calberio.maas.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calberio.maas.BR;
import com.calberio.maas.R;
import com.calberio.maas.generated.callback.OnTextChanged;

public class CodeValidationFragmentBindingImpl extends CodeValidationFragmentBinding implements OnTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 5–10 of the bindings array. Slots 0–4 hold the root layout and
        // the four digit edit texts, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_digit, 5);
        sViewsWithIds.put(R.id.second_digit, 6);
        sViewsWithIds.put(R.id.third_digit, 7);
        sViewsWithIds.put(R.id.fourth_digit, 8);
        sViewsWithIds.put(R.id.inputCodeHint, 9);
        sViewsWithIds.put(R.id.inputCodeISwear, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final TextViewBindingAdapter.OnTextChanged mCallback4;
    /**
     * Each callback carries the source id given in the constructor (1 to 4), which
     * _internalCallbackOnTextChanged turns into digit index 0 to 3.
     */
    private final TextViewBindingAdapter.OnTextChanged mCallback2;
    private final TextViewBindingAdapter.OnTextChanged mCallback3;
    private final TextViewBindingAdapter.OnTextChanged mCallback1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any binding pass reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CodeValidationFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the bindings array: slot 0 for the root, 1–4 for the edit texts and
        // 5–10 for the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CodeValidationFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are tracked, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            );
        this.firstDigitText.setTag(null);
        this.fourthDigitText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondDigitText.setTag(null);
        this.thirdDigitText.setTag(null);
        // Links this binding to its root view.
        setRootTag(root);
        // listeners
        mCallback4 = new OnTextChanged(this, 4);
        mCallback2 = new OnTextChanged(this, 2);
        mCallback3 = new OnTextChanged(this, 3);
        mCallback1 = new OnTextChanged(this, 1);
        // Sets only bit 0x2. Both blocks in executeBindings test that bit, so the first pass sets
        // all four texts and attaches all four watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but nothing is lost: a pending 0x1 is covered because
                // the text refresh also runs on 0x2.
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((com.calberio.maas.ui.codevalidation.CodeValidationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.calberio.maas.ui.codevalidation.CodeValidationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only 0x1, so the next pass refreshes the texts but does not reinstall the text
            // watchers.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            // Snapshot and clear under the lock. A setter that runs after this point sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String textGetViewmodelTextThirdDigitValue = null;
        java.lang.String textGetViewmodelTextFirstDigitValue = null;
        java.lang.String textGetViewmodelTextFourthDigitValue = null;
        java.lang.String textGetViewmodelTextSecondDigitValue = null;
        // Read once, so the whole pass uses the same model even if setViewModel runs meanwhile.
        com.calberio.maas.ui.codevalidation.CodeValidationViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the four strings stay null, and each digit field is given null
                // text.
                if (viewModel != null) {
                    // read viewModel.getText(0)
                    textGetViewmodelTextFirstDigitValue = viewModel.getText(0);
                    // read viewModel.getText(3)
                    textGetViewmodelTextFourthDigitValue = viewModel.getText(3);
                    // read viewModel.getText(1)
                    textGetViewmodelTextSecondDigitValue = viewModel.getText(1);
                    // read viewModel.getText(2)
                    textGetViewmodelTextThirdDigitValue = viewModel.getText(2);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Model indexes 0, 3, 1 and 2 go to the first, fourth, second and third fields
            // respectively.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstDigitText, textGetViewmodelTextFirstDigitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthDigitText, textGetViewmodelTextFourthDigitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondDigitText, textGetViewmodelTextSecondDigitValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdDigitText, textGetViewmodelTextThirdDigitValue);
        }
        // Runs only when 0x2 is set, that is after invalidateAll. Only the on-change hook is
        // given; the before-change, after-change and inverse-binding hooks are null.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstDigitText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback1, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fourthDigitText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback4, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondDigitText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback2, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdDigitText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)mCallback3, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    /**
     * Called by the four OnTextChanged callbacks. mViewModel is read at event time, so after
     * setViewModel the events go to the new model, and with a null model they are dropped. Only
     * the full text is forwarded; start, before and count are ignored. For example, typing 7 into
     * an empty third field arrives with source id 3 and calls viewModel.onTextChanged(2, "7"). A
     * source id outside 1–4 matches no case and does nothing.
     */
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence text, int start, int before, int count) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.calberio.maas.ui.codevalidation.CodeValidationViewModel viewModel = mViewModel;



        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTextChanged(0, text);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTextChanged(1, text);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTextChanged(2, text);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onTextChanged(3, text);
                }
                break;
            }
        }
    }
}
