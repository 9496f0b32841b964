/*
 * Drives the reset-password screen. The email passed in through the saved state prefills the form.
 * doReset sends that email to the reset use case, but only once the form validates. On success,
 * the screen gets either a one-shot event or a message taken from an optional hint argument. On
 * failure, it shows an error string chosen by the response code.
 */
package com.calberio.authentication.ui.password.linkreset

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calberio.authentication.domain.password.ResetPasswordUseCase
import com.calberio.authentication.ui.common.BaseViewModel
import com.calberio.core.R
import com.calberio.core.util.coroutines.task
import com.calberio.sdk.result.Event
import org.koin.core.component.KoinComponent

class ResetPasswordLinkViewModel(val handle: SavedStateHandle, private val reset: ResetPasswordUseCase) : BaseViewModel(), KoinComponent {

    val form: ChangePasswordForm

    private val _resetPasswordEvent = MutableLiveData<Event<Unit>>()
    val resetPasswordEvent: LiveData<Event<Unit>> get() = _resetPasswordEvent

    companion object {
        const val EMAIL_ARGS = "email"
        const val HINT_ARGS = "message_hint"
    }

    init {
        form = ChangePasswordForm()
        // A missing email argument falls back to an empty string rather than null, so the field
        // starts blank.
        val login: String = handle.get<String>(EMAIL_ARGS) ?: ""
        form.email.content.set(login)
    }

    fun doReset() {
        // Invalid input stops here: no request is made and no event or error is set by this
        // method.
        if (form.validate()) {
            viewModelScope.task<Unit> {
                request {
                    // The request uses the validated form field, so the email the user entered
                    // is the one sent.
                    reset.execute(form.email.content.get())
                }
                success {
                    _loading.value = false
                    val hint = handle.get<String>(HINT_ARGS)
                    // A null or empty hint emits the event. A hint such as "Check your inbox" is
                    // shown as a message instead, and no event fires.
                    if (hint.isNullOrEmpty()) {
                        _resetPasswordEvent.value = Event(content = Unit)
                    } else {
                        hint.let { setMessage(message = it) }
                    }
                }
                error { e ->
                    _loading.value = false
                    // Only code 404 maps to the not-found text; any other code, such as 500, gets
                    // the generic service error.
                    when (e.code) {
                        404 -> setError(R.string.forgot_password_mobile_or_email_not_found)
                        else -> setError(R.string.forgot_password_error_ws_message)
                    }
                }
            }
        }
    }
}
