package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/** A contract that a validation used, with what the validation did to it. */
data class ImpactedContractResponse(
    @SerializedName("contractId") val contractId: String? = null,
    @SerializedName("contractValidationId") val contractValidationId: String? = null,
    @SerializedName("productLabel") val productLabel: String? = null,
    @SerializedName("productDescription") val productDescription: String? = null,
    @SerializedName("isATransfer") val isATransfer: Boolean? = null,
    @SerializedName("remainingTime") val remainingTime: Int? = null,
    @SerializedName("numberOfUnitsValidated") val numberOfUnitsValidated: Int? = null,
    @SerializedName("transactionState") val transactionState: TransactionState? = null,
    @SerializedName("endOfValidityDate") val endOfValidityDate: Date? = null,
)

/** One validation as the backend records it. */
data class ValidationHistoryItemResponse(
    @SerializedName("validationTimestamp") val validationTimestamp: Date? = null,
    @SerializedName("qrCode") val qrCode: String? = null,
    @SerializedName("supportId") val supportId: String? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("listOfImpactedContracts") val listOfImpactedContracts: List<ImpactedContractResponse>? = null,
)

/** The user's latest validations. */
data class ValidationsHistoryResponse(
    @SerializedName("latestValidations") val latestValidations: List<ValidationHistoryItemResponse> = emptyList(),
)

/** The answer to a validation: the validation as recorded, when the backend accepted it. */
data class ValidationResponse(
    @SerializedName("validationHistoryResponse") val validationHistoryResponse: ValidationHistoryItemResponse? = null,
)

/** The answer to a batch of offline validations: those the backend recorded. */
data class OfflineValidationsResponse(
    @SerializedName("offlineValidations") val offlineValidations: List<OfflineValidationRequestResponseRequest>? = null,
)

/** A new QR code of a validation proof. */
data class QrCodeResponse(
    @SerializedName("qrCode") val qrCode: String,
)
