package com.calberio.android.eticketing.data

import java.util.Date
import kotlin.math.max

data class Contract(
    val creationDate: Date?,
    val freeTransferRemaining: Boolean,
    val id: String,
    val onThisSupport: Boolean,
    val product: Product,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val showNotification: Boolean,
    val startDate: Date?,
    val status: StatusType,
    val validationMethod: ValidationType,
    val activeTickets: Int,
    /**
     * This variable is not dynamically updated. It has to be manually updated using [retrieveRemainingTime]
     */
    @Deprecated(
        message = "This variable is not dynamically updated. It has to be manually updated using Contract.updateRemainingTime()",
        replaceWith = ReplaceWith(expression = "Contract.retrieveRemainingTime()", imports = ["com.calberio.android.eticketing.data"])
    )
    val remainingTime: Long = 0,
    val delayBeforeChange: Int?,
    val qrCode: String? = null,
    val expirationDate: Date?,
    val supportId: String?,
    val caption: String? = null,
    val validationOptions: List<ContractValidationOption>?,
    val multiValidationProofs: List<ContractMultiValidationProof>?,
) {
    /**
     * Making a function for that, since the attribute remainingTime will for sure never be up-to-date as time passes
     */
    fun retrieveRemainingTime(): Long {
        // Seconds left until expirationDate, floored at zero once it has passed; no expiration
        // date gives 0. Example: expiring 90500 ms from now returns 90, because integer division
        // truncates.
        return when (expirationDate) {
            null -> 0
            else -> max((expirationDate.time - Date().time) / 1000, 0L)
        }
    }

}
