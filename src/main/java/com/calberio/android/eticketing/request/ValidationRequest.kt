package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A validation of [numberOfUnitsToBeValidated] tickets of a contract at the validator [qrCodeTagId]. */
data class ValidationRequest(
    @SerializedName("contractId") val contractId: String,
    @SerializedName("numberOfUnitsToBeValidated") val numberOfUnitsToBeValidated: Int,
    @SerializedName("qrCodeTagId") val qrCodeTagId: String,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lng") val lng: Double? = null,
    @SerializedName("gateId") val gateId: String? = null,
    @SerializedName("validationOptionCode") val validationOptionCode: String? = null,
    @SerializedName("validationTimestamp") val validationTimestamp: Date = Date(),
)

/** One validation made offline, as sent when the device is online again. */
data class ValidationRequestOfflineItem(
    @SerializedName("contractId") val contractId: String,
    @SerializedName("numberOfUnitsToBeValidated") val numberOfUnitsToBeValidated: Int,
    @SerializedName("qrCodeTagId") val qrCodeTagId: String,
    @SerializedName("validationTimestamp") val validationTimestamp: Date,
    @SerializedName("userId") val userId: String,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lng") val lng: Double?,
    @SerializedName("validationOptionCode") val validationOptionCode: String?,
)

/** The validations made offline, sent in one batch. */
data class ValidationRequestOffline(
    @SerializedName("offlineValidations") val offlineValidations: List<ValidationRequestOfflineItem>,
)
