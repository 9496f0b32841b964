/*
 * Runs the ticket validation flow. requestValidation checks connectivity and offline permission,
 * then either stores the contract and emits a request for its method, or emits an error.
 * onQRCodeResult sends a usable scan to performValidation. performValidation builds validation
 * data from the stored contract and the parsed scan, and emits success or error. Every outcome
 * goes out as a new Event in one LiveData. The stored contract links the calls: performValidation
 * does nothing until requestValidation has stored one, and any error clears it.
 */
package com.calberio.android.eticketing.domain.validations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.ValidationType
import com.calberio.android.eticketing.domain.HasOfflineValidationsUseCase
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.viewmodel.ValidationActParser
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.features.QrCodeResult
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras

data class DefaultValidationDelegate(
    private val buildValidation: ProvideValidationDataUseCase,
    private val parse: ValidationActParser,
    private val hasOfflineValidations: HasOfflineValidationsUseCase,
    private val sdkTagManager: SDKTagManager,
    private val getUserUseCase: GetUserUseCase
) : ValidationDelegate {

    /**
     * Values are assigned with setValue, so every emitting method must run on the main thread.
     */
    private val _validationState: MutableLiveData<Event<ValidationState>> = MutableLiveData()
    override val validationState: LiveData<Event<ValidationState>>
        get() = _validationState

    private var _validationContract: ValidationContract? = null
    override val validationContract: ValidationContract?
        get() = _validationContract

    override suspend fun requestValidation(
        isOnline: Boolean,
        offlineAllowed: Boolean,
        item: ValidationContract,
    ) {
        // Three cases: online always proceeds; offline with offlineAllowed goes through the user
        // check; offline without it emits the product-not-allowed alert.
        if (isOnline || offlineAllowed) {
            if (!isOnline) {
                // Example: the id converts to an Int and hasOfflineValidations returns false, so
                // the contract is stored. A result of true or null shows the forbidden alert.
                val result = getUserUseCase().getOrNull()
                // Offline validation is refused when the user is unknown or the check fails
                if (result?.id?.toInt()?.let { hasOfflineValidations(it).getOrNull() } != false) {
                    _validationState.value = Event(
                        ValidationState(
                            error = EticketMessage(
                                alertTitle = R.string.mTicket_validation_offline_forbidden_alert_title,
                                alertMessage = R.string.mTicket_validation_offline_forbidden_alert_message
                            )
                        )
                    )
                } else {
                    // The contract is stored before the request is emitted, so an observer that
                    // reacts by scanning finds it ready for performValidation.
                    _validationContract = item
                    _validationState.value = Event(ValidationState(request = item.method))
                }
            } else {
                _validationContract = item
                _validationState.value = Event(ValidationState(request = item.method))
            }
        } else {
            // This branch leaves any previously stored contract in place.
            _validationState.value = Event(
                ValidationState(
                    error = EticketMessage(
                        alertMessage = R.string.mTicket_validation_offline_product_not_allowed_alert
                    )
                )
            )
        }
    }

    override suspend fun performValidation(data: String, handwritten: Boolean) {
        // This returns silently when no request was accepted, or when an error has cleared the
        // contract.
        val validation = _validationContract ?: return
        // The check event is tracked before the data is built, so it is logged even when building
        // fails.
        sdkTagManager.track(Events.TICKETING_CHECK.value) {
            mixpanel { extras = extras(Events.TICKET_NAME.value to validation.id) }
        }
        // The raw scan text goes through parse to become the tag id. On success the contract stays
        // stored; on Result.Error the default error is emitted and the contract is cleared.
        when (
            val validationData = buildValidation(
                contractId = validation.id,
                number = validation.quantity,
                qrCodeTagId = parse(data),
                isHandwritten = handwritten,
                validationOption = validation.validationOption
            )
        ) {
            is Result.Error -> setValidationError()
            is Result.Success -> _validationState.value =
                Event(ValidationState(validationSuccess = validationData.data))
        }
    }

    /**
     * A cancelled scan emits nothing and keeps the contract.
     */
    override suspend fun onQRCodeResult(scannedQrCode: QrCodeResult) {
        if (scannedQrCode.type != QrCodeResult.Type.CANCELLED) {
            // The blank check runs before the type checks, so a blank value of any type gives the
            // invalid-tag error.
            if (scannedQrCode.value.isNullOrBlank()) {
                setValidationError(
                    EticketMessage(
                        alertMessage = R.string.mTicket_error_tag_invalid
                    )
                )
            } else if (scannedQrCode.type == QrCodeResult.Type.QRCODE) {
                // The value is non-null here because the blank check above has already rejected
                // null.
                performValidation(scannedQrCode.value!!, scannedQrCode.isHandwritten)
            } else if (scannedQrCode.type == QrCodeResult.Type.MISSING_PERMISSION) {
                // The scanned value is tracked under the ticket-name key before the default error
                // is emitted.
                sdkTagManager.track {
                    mixpanel(Events.TICKETING_AUTHORIZATION.value) {
                        extras = extras(Events.TICKET_NAME.value to scannedQrCode.value)
                    }
                }
                setValidationError()
            } else {
                setValidationError()
            }
        }
    }

    /**
     * With no message given, the service-down alert is used. Clearing the contract makes later
     * performValidation calls return early until requestValidation succeeds again.
     */
    private fun setValidationError(message: EticketMessage? = null) {
        _validationState.value =
            Event(ValidationState(error = message ?: EticketMessage(alertMessage = R.string.mticket_service_down)))
        _validationContract = null
    }

    /**
     * Each emission in this file sets exactly one of these three fields.
     */
    data class ValidationState(
        val request: ValidationType? = null,
        val validationSuccess: ValidationData? = null,
        val error: EticketMessage? = null,
    )
}
