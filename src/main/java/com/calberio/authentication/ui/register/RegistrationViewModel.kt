/*
 * Runs a multi-step account registration screen. next() checks the form section for the current
 * step, then requests a validation code, confirms the entered code, submits the registration, or
 * just moves on. The private index marks the current position in steps, and showNext advances it
 * and posts the new step to the UI. Network calls share the _loading LiveData and turn failures
 * into error strings. The validation mode, the field lists and the consent flags are read from
 * resources once, at construction.
 */
package com.calberio.authentication.ui.register

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.calberio.authentication.R
import com.calberio.authentication.data.register.profile.AdditionalUserFields
import com.calberio.authentication.domain.register.ConfirmValidationCodeUseCase
import com.calberio.authentication.domain.register.RegisterCredentialsUseCase
import com.calberio.authentication.domain.register.SendValidationCodeUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.authentication.ui.common.views.RegistrationMessage
import com.calberio.authentication.ui.common.views.ValidationMode
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.core.util.coroutines.task
import com.calberio.log.Timber
import com.calberio.model.authentication.data.RegisterUser
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.`is`.android.sharedextensions.getSafeString
import com.`is`.android.sharedextensions.setNullIfBlank
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Members of RegistrationFlowDelegate are implemented by forwarding to delegate.
 */
class RegistrationViewModel(
    private val context: Context,
    private val delegate: RegistrationFlowDelegate,
    private val sendValidation: SendValidationCodeUseCase,
    private val validateCode: ConfirmValidationCodeUseCase,
    private val register: RegisterCredentialsUseCase,
    private val networkManager: AppNetworkManager,
    private val tagManager: SDKTagManager
) : BaseViewModel(),
    RegistrationFlowDelegate by delegate {

    var hasAcceptCGU = false

    /**
     * Current position in steps. initIndex sets it, and showNext only raises it while it is below
     * the last index, so it stays within range once set.
     */
    private var index = 0
    /**
     * valueOf throws if the resource string matches no ValidationMode constant, so a misconfigured
     * value makes construction of the view model fail.
     */
    val mode: ValidationMode =
        ValidationMode.valueOf(context.resources.getString(R.string.validation_mode))
    /**
     * Entries that match no AdditionalUserFields constant are logged and dropped, not thrown. For
     * example, an array with one valid name and one unknown name yields a one-element list.
     */
    val additionalFields: List<AdditionalUserFields> = context.resources
        .getTextArray(R.array.registration_fields)
        .mapNotNull {
            try {
                AdditionalUserFields.valueOf(it.toString())
            } catch (e: Exception) {
                Timber.parser(
                    CharSequence::class.simpleName ?: "Unknown",
                    it,
                    Exception(e)
                )
                null
            }
        }
    /**
     * Parsed the same way as additionalFields. This list is handed to the form as the set of
     * required fields.
     */
    val requiredFields: List<AdditionalUserFields> = context.resources
        .getTextArray(R.array.required_registration_fields)
        .mapNotNull {
            try {
                AdditionalUserFields.valueOf(it.toString())
            } catch (e: Exception) {
                Timber.parser(
                    CharSequence::class.simpleName ?: "Unknown",
                    it,
                    Exception(e)
                )
                null
            }
        }
    /**
     * Kotlin runs property initializers in order, so this line must stay below mode and
     * requiredFields, which it reads.
     */
    val form: RegisterUserForm =
        RegisterUserForm(mode, context.resources, requiredFields)

    /**
     * When the privacy or age feature is switched off, its flag starts as true, so the PROFILE
     * check below does not wait on a checkbox that is never shown.
     */
    var hasAcceptedPrivacy = !context.resources.getBoolean(com.calberio.core.R.bool.has_privacy)
    var hasConfirmedAge = !context.resources.getBoolean(com.`is`.android.R.bool.has_age_verification_on_register)

    /**
     * Each step change is posted as an Event holding the new step and an optional message to
     * display.
     */
    private val _nextFlowEvent = MutableLiveData<Event<Pair<RegistrationStep, RegistrationMessage?>>>()
    val nextFlowEvent: LiveData<Event<Pair<RegistrationStep, RegistrationMessage?>>> get() = _nextFlowEvent

    fun next() {
        hideError()

        // This relies on index being valid for steps. initIndex falls back to 0 when the step is
        // unknown.
        val step = steps[index]

        // A form section that fails validation stops here, so no request is sent and the step does
        // not change.
        if (!form.validate(step)) return

        when (step) {
            RegistrationStep.VALIDATE -> {
                tagManager.track(
                    Events.CREATE_ACCOUNT_CONFIRM.value
                ) { }
                requestValidationCode()
            }
            RegistrationStep.CODE -> {
                tagManager.track(
                    Events.CREATE_ACCOUNT_CODE.value
                ) { }
                validate()
            }
            RegistrationStep.PROFILE -> {

                when {

                    // All three consents must be true. If any one is missing, the error is shown
                    // and no register request goes out.
                    hasAcceptCGU && hasAcceptedPrivacy && hasConfirmedAge -> {
                        tagManager.track(Events.CREATE_ACCOUNT_INFOS.value) { }
                        doRegister()
                    }
                    else -> {
                        setError(com.calberio.core.R.string.errorcgu)
                    }
                }
            }

            else -> {
                // Steps with no server work simply move forward.
                showNext()
            }
        }
    }

    /**
     * Resending stays on the current step; it only triggers a new send.
     */
    fun resendCode() {
        requestValidationCode(false)
    }

    fun initIndex(step: RegistrationStep) {
        _loading.value = false
        hideError()
        index = steps.indexOf(step)
        // indexOf returns -1 for a step not in steps. The flow then restarts at the first step
        // instead of indexing out of range.
        if (index == -1) index = 0
    }

    /**
     * A null user leaves the form untouched, and the call returns null. A null phone is stored as
     * an empty string.
     */
    fun initRegisterUserData(registerUser: RegisterUser?) = registerUser?.let {
        form.email.setData(it.email)
        form.firstName.setData(it.firstName)
        form.lastName.setData(it.lastName)
        form.phone.setData(it.phone ?: "")
        form.password.setData(it.password)
    }

    private fun showNext(message: RegistrationMessage? = null) {
        // On the last step nothing happens and no event is posted.
        if (index < (steps.size - 1)) {
            index++
            _nextFlowEvent.value = Event(steps[index] to message)
        }
    }

    /**
     * moveToNext is false only for resendCode, which keeps the user on the code step.
     */
    private fun requestValidationCode(moveToNext: Boolean = true) {
        setIsWorking(
            when (mode) {
                ValidationMode.EMAIL -> com.calberio.core.R.string.sending_email_code
                ValidationMode.PHONE -> com.calberio.core.R.string.sending_sms_code
            }
        )
        // task runs the request block and then success or error, reporting progress through
        // _loading.
        viewModelScope.task(loading = _loading) {
            request {
                sendValidation(
                    email = form.email.data,
                    phone = form.phone.data,
                    phoneCode = form.phoneCode.countryCode.code
                )
            }

            success {
                // The message tells the next screen whether the code went out by email or by SMS,
                // matching mode.
                if (moveToNext) showNext(
                    when (mode) {
                        ValidationMode.EMAIL -> RegistrationMessage.ValidationCodeByEmailSent
                        ValidationMode.PHONE -> RegistrationMessage.ValidationCodeBySmsSent
                    }
                )
            }

            // Failures caused by IO show the network error. Any other failure's message is read as
            // a server code by handleErrorMessage.
            error {
                when (it) {
                    is IOException -> setError(com.calberio.core.R.string.authentication_network_error)
                    else -> handleErrorMessage(it.message)
                }
            }
        }
    }

    private fun validate() {
        setIsWorking(com.calberio.core.R.string.process_check_code)
        viewModelScope.task(loading = _loading) {
            request {
                validateCode(form.code.data)
            }

            success {
                // After the code is confirmed, form.setPass is called for every RegistrationStep
                // value, not only the steps already visited.
                RegistrationStep.values().forEach { step: RegistrationStep -> form.setPass(step) }
                showNext()
            }

            // Unlike the other requests, every failure that is not an IOException is reported as
            // an invalid code.
            error {
                when (it) {
                    is IOException -> setError(com.calberio.core.R.string.authentication_network_error)
                    else -> setError(com.calberio.core.R.string.invalid_code)
                }
            }
        }
    }

    private fun doRegister() {
        setIsWorking(com.calberio.core.R.string.attempt_register)
        viewModelScope.task(loading = _loading) {
            request {
                val provider = context.resources.getSafeString(R.string.login_provider)?.setNullIfBlank()
                // The login provider is passed for two arguments, the last one is left empty
                register(
                    form.email.data,
                    if (form.phone.data.isEmpty()) null else form.phone.data,
                    form.firstName.data,
                    form.lastName.data,
                    form.password.data,
                    form.birthdate.date?.let {
                        // With no birthdate, null is passed. Otherwise the date uses the
                        // dd-MM-yyyy pattern; for example, 5 March 1990 gives 05-03-1990.
                        LocaleHelper.attemptFormat(
                            it,
                            SimpleDateFormat("dd-MM-yyyy", LocaleHelper.getCurrentLocale(context)),
                            Locale.FRANCE
                        )
                    },
                    provider,
                    provider,
                    null
                )
            }

            success {
                // Success only records the new user with the tag manager. This block neither
                // changes the step nor posts an event.
                tagManager.registerUser()
            }

            error {
                when (it) {
                    is IOException -> setError(com.calberio.core.R.string.authentication_network_error)
                    else -> handleErrorMessage(it.message)
                }
            }
        }
    }

    /**
     * Maps the server's error codes to messages. A null or unrecognised code shows the generic
     * authentication error.
     */
    private fun handleErrorMessage(type: String?) {
        when (type) {
            "EMAIL_INVALID" -> setError(com.calberio.core.R.string.error_invalid_email)
            "PHONE_INVALID" -> setError(com.calberio.core.R.string.user_phone_validation_phone_error)
            "EMAIL_ALREADY_USED" -> setError(com.calberio.core.R.string.user_email_validation_error)
            "PHONE_ALREADY_USED" -> setError(com.calberio.core.R.string.user_phone_validation_phone_already_used)
            "INVALID_CODE" -> setError(com.calberio.core.R.string.invalid_code)
            else -> setError(R.string.authentication_generic_error)
        }
    }

    /**
     * Stores the chosen date on the form. doRegister formats it when the request is built.
     */
    fun updateBirthdate(time: Date) {
        form.birthdate.setDate(time)
    }

    /**
     * Read on each access, so the label follows index. On the last step it reads "register",
     * otherwise "next".
     */
    val buttonText: Int
        get() {
            return if (index == steps.size - 1) com.calberio.core.R.string.register
            else com.calberio.core.R.string.next
        }

    val buttonContentDescription: Int
        get() {
            // The last step always gets the finish description. Otherwise the when covers each
            // RegistrationStep constant for the current step.
            return if (index == steps.size - 1) R.string.register_bt_next_description_step_finish
            else {
                when (steps[index]) {
                    RegistrationStep.VALIDATE -> R.string.register_bt_next_description_step_validation
                    RegistrationStep.CODE -> R.string.register_bt_next_description_step_code
                    RegistrationStep.CREDENTIALS -> R.string.register_bt_next_description_step_credentials
                    RegistrationStep.PHOTO -> R.string.register_bt_next_description_step_photo
                    RegistrationStep.PROFILE -> R.string.register_bt_next_description_step_profile
                    RegistrationStep.FINISH -> R.string.register_bt_next_description_step_finish
                }
            }
        }

    /**
     * Built again on every read from the network id and the default shared preferences.
     */
    val cguUrl: String get() {
        return LocaleHelper.formatLinkWithNetworkIdAndLang(
            com.calberio.core.R.string.url_disclamer,
            networkManager.id,
            context.resources,
            PreferenceManager.getDefaultSharedPreferences(context)
        )
    }

    /**
     * Built the same way as cguUrl, from a different link resource.
     */
    val privacyUrl: String get() {
        return LocaleHelper.formatLinkWithNetworkIdAndLang(
            R.string.privacy_link,
            networkManager.id,
            context.resources,
            PreferenceManager.getDefaultSharedPreferences(context)
        )
    }
}
