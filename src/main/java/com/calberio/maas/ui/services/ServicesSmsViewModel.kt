/*
 * Drives an SMS code entry screen: text changes in a code field become back or forward navigation
 * events, and a submitted code is sent with its provider id through SendProviderTokenUseCase.
 * isLoading is raised before the request and lowered in both the success and error branches.
 * Results reach the view only as LiveData events, and the code-validation members come from the
 * delegated CodeValidationInterface.
 */
package com.calberio.maas.ui.services

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.core.R
import com.calberio.core.feature.maas.CodeValidationInterface
import com.calberio.core.util.coroutines.task
import com.calberio.maas.domain.SendProviderTokenUseCase
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras

class ServicesSmsViewModel(
    private val sendProviderToken: SendProviderTokenUseCase,
    private val resources: Resources,
    private val validationDelegate: CodeValidationInterface,
    private val tagManager: SDKTagManager
) : ViewModel(), CodeValidationInterface by validationDelegate {

    private val _errorEvent = MutableLiveData<Event<String>>()
    val errorEvent: LiveData<Event<String>> get() = _errorEvent

    /**
     * Set true in sendSmsCode before the request starts, then reset in both the success and the
     * error branch.
     */
    val isLoading = ObservableBoolean(false)
    private val _previousValueEvent = MutableLiveData<Event<Unit>>()
    val previousValueEvent: LiveData<Event<Unit>> get() = _previousValueEvent
    private val _nextValueEvent = MutableLiveData<Event<Unit>>()
    val nextValueEvent: LiveData<Event<Unit>> get() = _nextValueEvent
    private val _smsCodeSentEvent =
        MutableLiveData<Event<Unit>>()
    val smsCodeSentEvent: LiveData<Event<Unit>> get() = _smsCodeSentEvent

    // Whitespace is ignored: an emptied field moves back, a single digit moves forward.
    fun onTextChanged(text: CharSequence) {
        text.replace(Regex("\\s"), "").length.let { length ->
            when (length) {
                0 -> _previousValueEvent.value = Event(Unit)
                1 -> _nextValueEvent.value = Event(Unit)
            }
        }
    }

    fun sendSmsCode(providerId: String, smsCode: String) {
        isLoading.set(true)
        viewModelScope.task {
            request {
                sendProviderToken(providerId, smsCode)
            }
            success {
                isLoading.set(false)
                _smsCodeSentEvent.value = Event(Unit)
                // Analytics are recorded only after a successful send, tagged with the provider id
                // and the type "sms".
                tagManager.track {
                    mixpanel(Events.MENU_SERVICES_SUCCESS.value) {
                        extras {
                            extra(Events.MSP.value to providerId)
                            extra(Events.TYPE.value to "sms")
                        }
                    }
                }
            }
            error {
                // Every failure shows this same invalid-code message, whatever the actual cause of
                // the error.
                val errorMessage = resources.getString(R.string.maas_services_auth_sms_code_invalid)
                _errorEvent.value = Event(errorMessage)
                isLoading.set(false)
            }
        }
    }
}
