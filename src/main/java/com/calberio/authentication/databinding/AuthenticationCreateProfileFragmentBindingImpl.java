/*
 * Keeps the profile form views and the RegistrationViewModel in step through one dirty mask: bits
 * 0 to 11 are observed slots, bit 12 a new model, and bit 13 a full bind. onFieldChange,
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings then takes and
 * clears the mask under the lock, refreshes only the views whose bits are set, and re-registers
 * the observed objects of the current model. User edits flow back through the inverse listeners
 * into the form contents and consent setters, and a click reaches next() through mCallback1. The
 * included waiting view is invalidated, given the lifecycle owner and executed along with this
 * binding.
 */
package com.calberio.authentication.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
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
import com.calberio.authentication.ui.common.views.FormItem;
import com.calberio.authentication.ui.register.RegisterUserForm;
import com.calberio.authentication.ui.register.RegistrationViewModel;

/**
 * Binding of the profile step: the name, e-mail and password fields are two-way bound to the
 * contents of viewModel.form, their errors to the fields' hasError; the three consent boxes to
 * viewModel.hasAcceptCGU / hasAcceptedPrivacy / hasConfirmedAge; loading swaps the form for the
 * included waiting view; the button reads viewModel.buttonText and calls viewModel.next().
 */
public class AuthenticationCreateProfileFragmentBindingImpl extends AuthenticationCreateProfileFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 22 is the size of the bindings array, indices 0 to 21; the root at index 0 holds the
        // waiting view include, which lands at index 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0,
            new String[] {"authentication_waiting_view"},
            new int[] {16},
            new int[] {R.layout.authentication_waiting_view});
        // Views with an id but no expression take the indices after the bound ones, 17 to 21, so
        // the constructor can still pass them to the base.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.birthdate_text, 17);
        sViewsWithIds.put(R.id.cguText, 18);
        sViewsWithIds.put(R.id.privacyText, 19);
        sViewsWithIds.put(R.id.ageVerificationText, 20);
        sViewsWithIds.put(R.id.mentions_legales, 21);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    /**
     * The include's own binding, found at index 16; every use checks it for null.
     */
    @Nullable
    private final AuthenticationWaitingViewBinding mboundView01;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers: each pushes what the user typed or ticked into the view model
    private final InverseBindingListener firstnameInputandroidTextAttrChanged = textChanged(1);
    private final InverseBindingListener lastnameInputandroidTextAttrChanged = textChanged(2);
    private final InverseBindingListener emailInputandroidTextAttrChanged = textChanged(3);
    private final InverseBindingListener passwordInputandroidTextAttrChanged = textChanged(4);
    /**
     * Without a model the tick is dropped, and a later setViewModel resets the box from the
     * model's getter.
     */
    private final InverseBindingListener cguCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) viewModel.setHasAcceptCGU(cguCheck.isChecked());
        }
    };
    private final InverseBindingListener privacyCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) viewModel.setHasAcceptedPrivacy(privacyCheck.isChecked());
        }
    };
    private final InverseBindingListener ageVerificationCheckandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            RegistrationViewModel viewModel = mViewModel;
            if (viewModel != null) viewModel.setHasConfirmedAge(ageVerificationCheck.isChecked());
        }
    };

    /**
     * mapBindings walks the root once and fills the 22-slot array from the layout's tags,
     * sIncludes and sViewsWithIds.
     */
    public AuthenticationCreateProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The casts pick views by index in the base constructor's parameter order; for example, index
     * 13 is ageVerificationCheck and index 10 is birthdateInputText.
     */
    private AuthenticationCreateProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 observed slots: loading, errorMessage, workingText, then content and hasError of the
        // first name, last name, e-mail and password, and the birthdate's hasError.
        super(bindingComponent, root, 12
            , (CheckBox) bindings[13]
            , (TextView) bindings[20]
            , (TextInputLayout) bindings[10]
            , (TextInputEditText) bindings[17]
            , (MaterialButton) bindings[15]
            , (CheckBox) bindings[11]
            , (TextView) bindings[18]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[2]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[14]
            , (MaterialCardView) bindings[1]
            , (TextView) bindings[21]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (CheckBox) bindings[12]
            , (TextView) bindings[19]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The views' tags served mapBindings to find them; they are cleared once the references
        // are held.
        this.mboundView0.setTag(null);
        this.mboundView01 = (AuthenticationWaitingViewBinding) bindings[16];
        // Registers the include as a contained binding of this one.
        setContainedBinding(this.mboundView01);
        this.ageVerificationCheck.setTag(null);
        this.birthdateInputText.setTag(null);
        this.btnResetSubmit.setTag(null);
        this.cguCheck.setTag(null);
        this.emailInput.setTag(null);
        this.emailInputLayout.setTag(null);
        this.firstnameInput.setTag(null);
        this.firstnameInputLayout.setTag(null);
        this.lastnameInput.setTag(null);
        this.lastnameInputLayout.setTag(null);
        this.loginError.setTag(null);
        this.mainForm.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.privacyCheck.setTag(null);
        // Tags the root with this binding, so a later bind or getBinding on the root finds it
        // instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // The source id 1 given to mCallback1 is ignored by _internalCallbackOnClick.
        // invalidateAll sets only bit 13, which every section tests through the 0x3000 mask, so
        // the first pass binds everything and installs the listeners.
        invalidateAll();
    }

    /** The inverse of viewModel.form.<field>.content for the text field [field] (1 to 4). */
    private InverseBindingListener textChanged(final int field) {
        // For example, textChanged(3) reads emailInput and writes form.email.content; the text is
        // read at the moment of the edit.
        return new InverseBindingListener() {
            @Override
            public void onChange() {
                // Any field other than 1, 2 or 3 reads passwordInput.
                TextView input = field == 1 ? firstnameInput : field == 2 ? lastnameInput : field == 3 ? emailInput : passwordInput;
                String callbackArg_0 = TextViewBindingAdapter.getTextString(input);
                FormItem item = formItem(mViewModel, field);
                // No model, form, item or content drops the edit; it is not kept anywhere for
                // later.
                if (item != null && item.getContent() != null) {
                    item.getContent().set(callbackArg_0);
                }
            }
        };
    }

    /** viewModel.form's field [field]: 1 first name, 2 last name, 3 e-mail, 4 password, 5 birthdate. */
    @Nullable
    private static FormItem formItem(@Nullable RegistrationViewModel viewModel, int field) {
        // A null model or form gives null, and callers then bind null text and error 0.
        RegisterUserForm form = viewModel != null ? viewModel.getForm() : null;
        if (form == null) return null;
        switch (field) {
            case 1: return form.getFirstName();
            case 2: return form.getLastName();
            case 3: return form.getEmail();
            case 4: return form.getPassword();
            // Every value other than 1 to 4 gives the birthdate.
            default: return form.getBirthdate();
        }
    }

    /** 0x2000 is the full-bind bit. */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops pending bits, which loses nothing because bit
                // 13 selects every section.
                mDirtyFlags = 0x2000L;
        }
        // The include gets the same full rebind.
        if (mboundView01 != null) mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this mask has any bit set or the include has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mboundView01 != null && mboundView01.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false so the caller knows the variable
        // is not part of this layout. A value that is not a RegistrationViewModel fails the cast.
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
            // Bit 12 makes every section rebind from the new model, including the unobserved
            // button text and consent flags.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding's @Bindable viewModel property.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings instead of running it here, so several changes fold into one
        // pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include's LiveData observation follows the same owner as this binding.
        if (mboundView01 != null) mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    /** Slot n sets bit 1 << n; only a whole-object change (BR._all) counts. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, a change to form.lastName.content arrives as slot 5 and sets 0x20. Slots
        // outside 0 to 11, or property-specific field ids, return false and trigger nothing.
        if (fieldId == BR._all && localFieldId >= 0 && localFieldId < 12) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true lets the base request the rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the mask under the lock means a change arriving during the pass
            // sets a fresh bit for the next pass instead of being cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegistrationViewModel viewModel = mViewModel;
        // 0x3000 is bit 12 or bit 13; each section also tests it, so a new model or a full bind
        // refreshes everything.
        boolean viewModelChanged = (dirtyFlags & 0x3000L) != 0;

        // viewModel.loading: the waiting view in place of the form
        if ((dirtyFlags & 0x3001L) != 0) {
            LiveData<Boolean> viewModelLoading = viewModel != null ? viewModel.getLoading() : null;
            // Moves slot 0's observer to the current model's LiveData, or drops it when there is
            // none, so later loading changes set bit 0.
            updateLiveDataRegistration(0, viewModelLoading);
            // safeUnbox turns a null value into false, so with no model or no value the form shows
            // and the waiting view hides.
            boolean loading = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            this.mainForm.setVisibility(loading ? View.GONE : View.VISIBLE);
            if (mboundView01 != null) mboundView01.getRoot().setVisibility(loading ? View.VISIBLE : View.GONE);
        }
        // viewModel.errorMessage
        if ((dirtyFlags & 0x3002L) != 0) {
            LiveData<AuthenticationError> viewModelErrorMessage = viewModel != null ? viewModel.getErrorMessage() : null;
            updateLiveDataRegistration(1, viewModelErrorMessage);
            // With no model or no error value, the adaptor gets null.
            AuthenticationBindingAdaptor.setInputMode(this.loginError, viewModelErrorMessage != null ? viewModelErrorMessage.getValue() : null);
        }
        // viewModel.workingText
        if ((dirtyFlags & 0x3004L) != 0) {
            LiveData<Integer> viewModelWorkingText = viewModel != null ? viewModel.getWorkingText() : null;
            updateLiveDataRegistration(2, viewModelWorkingText);
            // The include's text may be null, when there is no model or no value.
            if (mboundView01 != null) mboundView01.setText(viewModelWorkingText != null ? viewModelWorkingText.getValue() : null);
        }
        // the text fields: content (slots 3, 5, 7, 9) and hasError (slots 4, 6, 8, 10)
        bindField(dirtyFlags, 1, 3, firstnameInput, firstnameInputLayout);
        // Each call's slot is the field's content bit and slot + 1 is its error bit, so last name
        // uses 5 and 6 (0x20 and 0x40); they must stay in step with the flag mapping.
        bindField(dirtyFlags, 2, 5, lastnameInput, lastnameInputLayout);
        bindField(dirtyFlags, 3, 7, emailInput, emailInputLayout);
        bindField(dirtyFlags, 4, 9, passwordInput, passwordInputLayout);
        // the birthdate's error (its text is set by the screen's date picker)
        if ((dirtyFlags & 0x3800L) != 0) {
            // 0x3800 is a new model, a full bind or slot 11.
            FormItem birthdate = formItem(viewModel, 5);
            ObservableInt hasError = birthdate != null ? birthdate.getHasError() : null;
            updateRegistration(11, hasError);
            // Error code 0 is used when there is no item.
            AuthenticationBindingAdaptor.setErrorMessage(this.birthdateInputText, hasError != null ? hasError.get() : 0);
        }
        // The button text, its description and the consent boxes come from plain getters, not
        // observed slots, so only bits 12 and 13 refresh them.
        if (viewModelChanged) {
            if (viewModel != null) {
                this.btnResetSubmit.setText(viewModel.getButtonText());
                // getString needs getButtonContentDescription to return a valid string resource
                // id.
                this.btnResetSubmit.setContentDescription(getRoot().getContext().getString(viewModel.getButtonContentDescription()));
                CompoundButtonBindingAdapter.setChecked(this.cguCheck, viewModel.getHasAcceptCGU());
                CompoundButtonBindingAdapter.setChecked(this.privacyCheck, viewModel.getHasAcceptedPrivacy());
                CompoundButtonBindingAdapter.setChecked(this.ageVerificationCheck, viewModel.getHasConfirmedAge());
            }
        }
        // Only bit 13 installs listeners; setViewModel alone does not reinstall them, since they
        // read mViewModel when they fire.
        if ((dirtyFlags & 0x2000L) != 0) {
            // listeners, set once on the first full bind
            this.btnResetSubmit.setOnClickListener(mCallback1);
            // Each edit runs the field's textChanged listener, which writes the text into the
            // form.
            TextViewBindingAdapter.setTextWatcher(this.firstnameInput, null, null, null, firstnameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.lastnameInput, null, null, null, lastnameInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailInputandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.cguCheck, null, cguCheckandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.privacyCheck, null, privacyCheckandroidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.ageVerificationCheck, null, ageVerificationCheckandroidCheckedAttrChanged);
        }
        // Runs the include's pending bindings after its text and visibility were set above, in the
        // same pass.
        if (mboundView01 != null) executeBindingsOn(mboundView01);
    }

    /** Binds form field [field]'s content (slot [slot]) to [input] and its hasError (next slot) to [layout]. */
    private void bindField(long dirtyFlags, int field, int slot, TextView input, TextInputLayout layout) {
        // The item is looked up from mViewModel at each call, the same model executeBindings read.
        FormItem item = formItem(mViewModel, field);
        // For first name (slot 3), bit 0x8, a new model or a full bind rebinds its text, and the
        // next check uses bit 0x10 for its error.
        if ((dirtyFlags & (0x3000L | (1L << slot))) != 0) {
            ObservableField<String> content = item != null ? item.getContent() : null;
            updateRegistration(slot, content);
            TextViewBindingAdapter.setText(input, content != null ? content.get() : null);
        }
        if ((dirtyFlags & (0x3000L | (1L << (slot + 1)))) != 0) {
            ObservableInt hasError = item != null ? item.getHasError() : null;
            updateRegistration(slot + 1, hasError);
            AuthenticationBindingAdaptor.setErrorMessage(layout, hasError != null ? hasError.get() : 0);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId and the view are ignored, since only the button uses this callback; with no
        // model the click does nothing.
        RegistrationViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.next();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel.errorMessage
        flag 2 (0x4L): viewModel.workingText
        flag 3 to 10: viewModel.form.{firstName,lastName,email,password}.{content,hasError}
        flag 11 (0x800L): viewModel.form.birthdate.hasError
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
