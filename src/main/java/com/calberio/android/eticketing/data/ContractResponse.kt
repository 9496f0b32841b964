/*
 * Holds a contract decoded from JSON by Gson, with each property bound to its key through
 * @SerializedName. The nested classes carry the validation options and the QR proofs that arrive
 * as lists in the same payload. Every property has a default, so Kotlin gives the class a
 * no-argument constructor and absent keys can keep their listed defaults.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Most fields are nullable, but the Boolean flags default to false and activeTickets defaults to 0
 * rather than null.
 */
data class ContractResponse(
    @SerializedName("creationDate")
    val creationDate: Date? = null,
    @SerializedName("freeTransferRemaining")
    val freeTransferRemaining: Boolean = false,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("onThisSupport")
    val onThisSupport: Boolean = false,
    @SerializedName("product")
    val product: ProductResponse? = null,
    @SerializedName("remainingTickets")
    val remainingTickets: Int? = null,
    @SerializedName("remainingValidations")
    val remainingValidations: Int? = null,
    @SerializedName("showNotification")
    val showNotification: Boolean = false,
    @SerializedName("startDate")
    val startDate: Date? = null,
    @SerializedName("status")
    val status: StatusType? = null,
    @SerializedName("validationMethod")
    val validationMethod: String? = null,
    @SerializedName("validationProof")
    val validationProof: String? = null,
    @SerializedName("activeTickets")
    val activeTickets: Int? = 0,
    @SerializedName("delayBeforeChange")
    val delayBeforeChange: Int? = null,
    @SerializedName("endDate")
    val endDate: Date? = null,
    @SerializedName("supportId")
    val supportId: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("validationOptions")
    val validationOptions: List<ValidationOptionsResponse>? = null,
    @SerializedName("multiValidationProofs")
    val multiValidationProofs: List<MultiValidationProof>? = null,
) {
    // One selectable validation option; default is a nullable Boolean, so a missing key leaves it
    // neither true nor false.
    data class ValidationOptionsResponse(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("label")
        val label: String? = null,
        @SerializedName("default")
        val default: Boolean? = null,
        @SerializedName("validationMethod")
        val validationMethod: String? = null,
    )

    // Pairs a QR code string with a count of validations, and both can be null.
    data class MultiValidationProof(
        @SerializedName("nbValidations")
        val nbValidations: Int? = null,
        @SerializedName("qrCode")
        val qrCode: String? = null,
    )
}
