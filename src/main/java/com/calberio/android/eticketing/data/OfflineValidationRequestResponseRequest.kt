/*
 * Holds the four values Gson writes under the listed JSON keys: contract id, units to validate, QR
 * code tag id and validation timestamp string.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class OfflineValidationRequestResponseRequest(
    @SerializedName("contractId") val contractId: String,
    @SerializedName("numberOfUnitsToBeValidated") val numberOfUnitsToBeValidated: Int,
    @SerializedName("qrCodeTagId") val qrCodeTagId: String,
    @SerializedName("validationTimestamp") val validationTimestamp: String
)
