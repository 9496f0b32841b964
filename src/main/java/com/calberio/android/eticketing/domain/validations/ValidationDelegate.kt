package com.calberio.android.eticketing.domain.validations

import androidx.lifecycle.LiveData
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.features.QrCodeResult
import com.calberio.sdk.result.Event

/**
 * The validation flow of a ticketing screen: a contract is chosen ([requestValidation]), then the
 * validator's code is scanned ([onQRCodeResult]) and turned into the data of a validation.
 */
interface ValidationDelegate {
    val validationState: LiveData<Event<DefaultValidationDelegate.ValidationState>>
    val validationContract: ValidationContract?

    suspend fun requestValidation(isOnline: Boolean, offlineAllowed: Boolean, item: ValidationContract)

    suspend fun performValidation(data: String, handwritten: Boolean)

    suspend fun onQRCodeResult(scannedQrCode: QrCodeResult)
}
