/*
 * Keeps a phone-number registration screen in step with a RegistrationViewModel. It copies the
 * view model's loading state, country label, phone number, error state, error message, working
 * text and button strings into the views, writes phone edits back into the form, and forwards
 * submit clicks to viewModel.next(). Each observed value has its own bit in mDirtyFlags, and field
 * listeners, setViewModel and invalidateAll set those bits. executeBindings takes and clears the
 * mask under the object lock, then re-reads and pushes only the groups whose bits are set. The
 * included waiting view is a child binding that also receives this binding's invalidation,
 * lifecycle owner and pending-work checks.
 */
package com.calberio.authentication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calberio.authentication.BR;
import com.calberio.authentication.R;
import com.calberio.authentication.generated.callback.OnClickListener;
import com.calberio.authentication.ui.common.AuthenticationBindingAdaptor;
import com.calberio.authentication.ui.common.AuthenticationError;
import com.calberio.authentication.ui.common.views.CountryCode;
import com.calberio.authentication.ui.common.views.PhoneFormItem;
import com.calberio.authentication.ui.register.RegisterUserForm;
import com.calberio.authentication.ui.register.RegistrationViewModel;

/**
 * Implements OnClickListener.Listener so the click wrapper built in the constructor calls back
 * into _internalCallbackOnClick with its source id.
 */
public class AuthenticationCreatePhoneFragmentBindingImpl extends AuthenticationCreatePhoneFragmentBinding implements OnClickListener.Listener {

    /**
     * Slot 1 of the 14-entry bindings array holds a layout that includes the waiting view, and
     * that view's binding is stored at slot 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have no binding expressions to slots 9 to 13, so mapBindings still
     * finds them and the super constructor can receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, 
            new String[] {"authentication_waiting_view"},
            new int[] {8},
            new int[] {R.layout.authentication_waiting_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.form_header, 9);
        sViewsWithIds.put(R.id.guideline_start, 10);
        sViewsWithIds.put(R.id.guideline_end, 11);
        sViewsWithIds.put(R.id.country_code_input_layout, 12);
        sViewsWithIds.put(R.id.form_header_hint, 13);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    /**
     * Child binding for the included waiting view. Its root visibility and text are set from here,
     * and its own pending bindings run at the end of executeBindings.
     */
    @NonNull
    private final AuthenticationWaitingViewBinding mboundView11;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback7;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneInputandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the phone field's text changes and writes it into viewModel.form.phone.number,
        // checking each link of the chain. If the view model, form, phone item or number field is
        // null, the edit is dropped without error.
        @Override
        public void onChange() {
            // Inverse of viewModel.form.phone.number
            //         is viewModel.form.phone.number.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            // viewModel
            RegistrationViewModel viewModel = mViewModel;
            // viewModel.form
            RegisterUserForm viewModelForm = null;
            // viewModel.form.phone
            PhoneFormItem viewModelFormPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.form != null
            boolean viewModelFormJavaLangObjectNull = false;
            // viewModel.form.phone != null
            boolean viewModelFormPhoneJavaLangObjectNull = false;
            // viewModel.form.phone.number != null
            boolean viewModelFormPhoneNumberJavaLangObjectNull = false;
            // viewModel.form.phone.number
            ObservableField<String> viewModelFormPhoneNumber = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelForm = viewModel.getForm();

                viewModelFormJavaLangObjectNull = (viewModelForm) != (null);
                if (viewModelFormJavaLangObjectNull) {

                    viewModelFormPhone = viewModelForm.getPhone();

                    viewModelFormPhoneJavaLangObjectNull = (viewModelFormPhone) != (null);
                    if (viewModelFormPhoneJavaLangObjectNull) {

                        viewModelFormPhoneNumber = viewModelFormPhone.getNumber();

                        viewModelFormPhoneNumberJavaLangObjectNull = (viewModelFormPhoneNumber) != (null);
                        if (viewModelFormPhoneNumberJavaLangObjectNull) {

                            // Setting the field notifies its listener at local id 3, which marks
                            // bit 0x8 and schedules a rebind that pushes the same text back into
                            // the view.
                            viewModelFormPhoneNumber.set(((String) (callbackArg_0)));
                        }
                    }
                }
            }
        }
    };

    /**
     * mapBindings walks the root and fills a 14-slot array using the include and id tables, and
     * the private constructor then takes views out of it by slot.
     */
    public AuthenticationCreatePhoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private AuthenticationCreatePhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can watch, matching local ids 0 to
        // 5 in onFieldChange and executeBindings. Each cast must match the view type the layout
        // places at that slot.
        super(bindingComponent, root, 6
            , (MaterialButton) bindings[7]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[12]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[13]
            , (Guideline) bindings[11]
            , (Guideline) bindings[10]
            , (TextView) bindings[6]
            , (MaterialCardView) bindings[2]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            );
        // Tags on the bound views are cleared once mapping has located them.
        this.btnResetSubmit.setTag(null);
        this.countryCodeInput.setTag(null);
        this.loginError.setTag(null);
        this.mainForm.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (AuthenticationWaitingViewBinding) bindings[8];
        // Registers the included binding as a child of this one, so its rebind requests go through
        // this binding.
        setContainedBinding(this.mboundView11);
        this.phoneInput.setTag(null);
        this.phoneInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new OnClickListener(this, 1);
        // Starts from a full rebind. invalidateAll sets bit 0x80, which every section mask in
        // executeBindings includes, so the first pass reads and writes all values and attaches the
        // click and text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 alone triggers every section (0xc1, 0xc0,
                // 0xce, 0xd0, 0xe0 and the sub-masks all contain it), so any bits set earlier are
                // covered.
                mDirtyFlags = 0x80L;
        }
        // The included waiting view is invalidated too, so a full rebind reaches both bindings.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; pending work in the waiting view's binding counts as pending
        // here.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, so callers can tell the
     * variable was not bound. A non-null value that is not a RegistrationViewModel fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        synchronized(this) {
            // Bit 0x40 is in every section mask, so a new view model re-reads all values and moves
            // each listener registration to the new objects.
            mDirtyFlags |= 0x40L;
        }
        // Observers of this binding are notified first; requestRebind then schedules
        // executeBindings instead of running it inside this call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed to the included binding so its LiveData observation follows the same owner as
        // this one.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: ids 0, 4 and 5 are LiveData, and ids 1 to 3 are observable form fields.
        // Any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFormPhoneCountry((ObservableField<CountryCode>) object, fieldId);
            case 2 :
                return onChangeViewModelFormPhoneHasError((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelFormPhoneNumber((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelErrorMessage((LiveData<AuthenticationError>) object, fieldId);
            case 5 :
                return onChangeViewModelWorkingText((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only a whole-object change (BR._all) marks the dirty bit and returns true to ask for a
        // rebind; a change reported for a single property is ignored. The five handlers below
        // follow the same rule for bits 0x2 through 0x20.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormPhoneCountry(ObservableField<CountryCode> ViewModelFormPhoneCountry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormPhoneHasError(ObservableInt ViewModelFormPhoneHasError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFormPhoneNumber(ObservableField<String> ViewModelFormPhoneNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(LiveData<AuthenticationError> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelWorkingText(LiveData<Integer> ViewModelWorkingText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the mask together under the lock means a change that arrives during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegistrationViewModel viewModel = mViewModel;
        int viewModelButtonText = 0;
        int viewModelButtonContentDescription = 0;
        String viewModelButtonContentDescriptionString = null;
        int viewModelLoadingViewGONEViewVISIBLE = 0;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        String viewModelFormPhoneCountryLabel = null;
        int viewModelFormPhoneHasErrorGet = 0;
        String viewModelFormPhoneNumberGet = null;
        AuthenticationError viewModelErrorMessageValue = null;
        Integer viewModelWorkingTextValue = null;

        // 0xff covers bits 0 to 7, so values are read only when one of them is set. Each mask
        // below ORs the bits of its own sources with 0x40 (new view model) and 0x80 (full
        // invalidation).
        if ((dirtyFlags & 0xffL) != 0) {

            // Example: loading becomes true and sets 0x1. Since 0x1 & 0xc1 is non-zero, this block
            // reads the value and yields GONE for the main form and VISIBLE for the waiting view.
            // With no view model or a null value, safeUnbox gives false, so the form shows and the
            // waiting view hides.
            if ((dirtyFlags & 0xc1L) != 0) {
                    LiveData<Boolean> viewModelLoading = null;
                    Boolean viewModelLoadingGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Re-registering slot 0 on the current LiveData, or on null when there is
                    // none, keeps the loading listener on whatever object the view model returns
                    // now.
                    updateLiveDataRegistration(0, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingGetValue = viewModelLoading.getValue();
                    }

                    // read safeUnbox(viewModel.loading.getValue())
                    boolean safeUnboxViewModelLoadingGetValue = ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(safeUnboxViewModelLoadingGetValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read safeUnbox(viewModel.loading.getValue()) ? View.GONE : View.VISIBLE
                    viewModelLoadingViewGONEViewVISIBLE = ((safeUnboxViewModelLoadingGetValue) ? (View.GONE) : (View.VISIBLE));
                    // read safeUnbox(viewModel.loading.getValue()) ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((safeUnboxViewModelLoadingGetValue) ? (View.VISIBLE) : (View.GONE));
            }

            // Button text and content description have no observable source, so they refresh only
            // on a new view model or a full rebind. Both ids stay 0 when the view model is null.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.getButtonText();
                        // read viewModel.buttonContentDescription
                        viewModelButtonContentDescription = viewModel.getButtonContentDescription();
                    }

                    // read getRoot().getContext().getString(viewModel.buttonContentDescription)
                    viewModelButtonContentDescriptionString = getRoot().getContext().getString(viewModelButtonContentDescription);
            }

            // 0xce joins the country (0x2), error (0x4) and number (0x8) bits, so the shared form
            // and phone lookup runs once for whichever of the three sub-blocks below needs it.
            if ((dirtyFlags & 0xceL) != 0) {
                    RegisterUserForm viewModelForm = null;
                    PhoneFormItem viewModelFormPhone = null;

                    if (viewModel != null) {
                        // read viewModel.form
                        viewModelForm = viewModel.getForm();
                    }

                    if (viewModelForm != null) {
                        // read viewModel.form.phone
                        viewModelFormPhone = viewModelForm.getPhone();
                    }

                // Example: the country field changes and sets 0x2. Both 0x2 & 0xce and 0x2 & 0xc2
                // are non-zero, so the label is re-read, while 0xc4 and 0xc8 give zero and the
                // error and number are left alone.
                if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableField<CountryCode> viewModelFormPhoneCountry = null;
                    CountryCode viewModelFormPhoneCountryGet = null;

                    if (viewModelFormPhone != null) {
                        // read viewModel.form.phone.country
                        viewModelFormPhoneCountry = viewModelFormPhone.getCountry();
                    }
                    updateRegistration(1, viewModelFormPhoneCountry);

                    if (viewModelFormPhoneCountry != null) {
                        // read viewModel.form.phone.country.get()
                        viewModelFormPhoneCountryGet = viewModelFormPhoneCountry.get();
                    }

                    // A null country leaves the label null, and that null is what the country text
                    // receives.
                    if (viewModelFormPhoneCountryGet != null) {
                        // read viewModel.form.phone.country.get().getLabel(getRoot().getContext())
                        viewModelFormPhoneCountryLabel = viewModelFormPhoneCountryGet.getLabel(getRoot().getContext());
                    }
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableInt viewModelFormPhoneHasError = null;

                    if (viewModelFormPhone != null) {
                        // read viewModel.form.phone.hasError
                        viewModelFormPhoneHasError = viewModelFormPhone.getHasError();
                    }
                    // hasError stays 0 when the phone item or its field is missing.
                    updateRegistration(2, viewModelFormPhoneHasError);

                    if (viewModelFormPhoneHasError != null) {
                        // read viewModel.form.phone.hasError.get()
                        viewModelFormPhoneHasErrorGet = viewModelFormPhoneHasError.get();
                    }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableField<String> viewModelFormPhoneNumber = null;

                    if (viewModelFormPhone != null) {
                        // read viewModel.form.phone.number
                        viewModelFormPhoneNumber = viewModelFormPhone.getNumber();
                    }
                    // Slot 3 is the same number field the text watcher writes to, so typing comes
                    // back through bit 0x8.
                    updateRegistration(3, viewModelFormPhoneNumber);

                    if (viewModelFormPhoneNumber != null) {
                        // read viewModel.form.phone.number.get()
                        viewModelFormPhoneNumberGet = viewModelFormPhoneNumber.get();
                    }
                }
            }
            // The error message and working text are LiveData on slots 4 and 5. With a null view
            // model or no current value they stay null for the setters below.
            if ((dirtyFlags & 0xd0L) != 0) {
                    LiveData<AuthenticationError> viewModelErrorMessage = null;

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.getErrorMessage();
                    }
                    updateLiveDataRegistration(4, viewModelErrorMessage);

                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.getValue()
                        viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    LiveData<Integer> viewModelWorkingText = null;

                    if (viewModel != null) {
                        // read viewModel.workingText
                        viewModelWorkingText = viewModel.getWorkingText();
                    }
                    updateLiveDataRegistration(5, viewModelWorkingText);

                    if (viewModelWorkingText != null) {
                        // read viewModel.workingText.getValue()
                        viewModelWorkingTextValue = viewModelWorkingText.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x80L) != 0) {
            // Only a full rebind attaches the click and text listeners. Setting a new view model
            // does not attach them again, which works because both read mViewModel when they fire.
            this.btnResetSubmit.setOnClickListener(mCallback7);
            // Only the inverse listener is passed; the before, on and after text callbacks are
            // null.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.btnResetSubmit.setText(viewModelButtonText);
            // View.setContentDescription exists from platform level 4, so the call is guarded by
            // the build level.
            if(getBuildSdkInt() >= 4) {
                this.btnResetSubmit.setContentDescription(viewModelButtonContentDescriptionString);
            }
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.countryCodeInput, viewModelFormPhoneCountryLabel);
        }
        // The error value, possibly null, goes to the shared adapter together with loginError.
        if ((dirtyFlags & 0xd0L) != 0) {
            AuthenticationBindingAdaptor.setInputMode(this.loginError, viewModelErrorMessageValue);
        }
        // The two visibilities are opposites of the same flag, so exactly one of the form and the
        // waiting view is shown.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mainForm.setVisibility(viewModelLoadingViewGONEViewVISIBLE);
            this.mboundView11.getRoot().setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        // A null working text is passed as is to the waiting view's binding.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mboundView11.setText(viewModelWorkingTextValue);
        }
        // TextViewBindingAdapter.setText skips the write when the text already matches, so pushing
        // back a value the user just typed does not replace it.
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelFormPhoneNumberGet);
        }
        // The int error state goes to the input layout through the shared adapter; with no view
        // model it is 0.
        if ((dirtyFlags & 0xc4L) != 0) {
            AuthenticationBindingAdaptor.setErrorMessage(this.phoneInputLayout, viewModelFormPhoneHasErrorGet);
        }
        // Runs the waiting view's own pending bindings after its text and visibility have been set
        // above.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RegistrationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);

        // A click with no view model does nothing. sourceId is not checked because this binding
        // has one click callback, created with id 1.
        if (viewModelJavaLangObjectNull) {

            viewModel.next();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.form.phone.country
        flag 2 (0x4L): viewModel.form.phone.hasError
        flag 3 (0x8L): viewModel.form.phone.number
        flag 4 (0x10L): viewModel.errorMessage
        flag 5 (0x20L): viewModel.workingText
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.loading ? View.GONE : View.VISIBLE
        flag 9 (0x200L): viewModel.loading ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.loading ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.loading ? View.VISIBLE : View.GONE
    flag mapping end*/
}
