/*
 * Maps each latestValidations entry to a ValidationHistory built from its first impacted contract;
 * any missing required field throws through !!.
 */
package com.calberio.android.eticketing.data

import java.util.Calendar
import java.util.Date

fun ValidationsHistoryResponse.toValidationHistory(): List<ValidationHistory> {
    return latestValidations.map { it.toValidationHistory() }
}

/**
 * A non-null isATransfer overrides the contract's own transfer flag.
 */
fun ValidationHistoryItemResponse.toValidationHistory(isATransfer: Boolean? = null): ValidationHistory {
    // An empty list makes first() throw NoSuchElementException, and a null list fails later at
    // itemDetail!!.
    val itemDetail = listOfImpactedContracts?.first()
    return ValidationHistory(
            validationTimestamp = validationTimestamp!!,
            qrCode = qrCode,
            supportId = supportId,

            network = network,
            contractId = itemDetail!!.contractId!!,
            contractValidationId = itemDetail.contractValidationId,
            productLabel = itemDetail.productLabel!!,
            productDescription = itemDetail.productDescription ?: "",
            isATransfer = isATransfer ?: itemDetail.isATransfer!!,
            remainingTime = itemDetail.remainingTime!!,
            numberOfUnitsValidated = itemDetail.numberOfUnitsValidated!!,
            transactionState = itemDetail.transactionState!!,
            endValidityDate = itemDetail.endOfValidityDate ?: run {
                // Without an end of validity, the ticket expires one hour after validation
                val cal = Calendar.getInstance()
                // Uses the timestamp already forced non-null above; for example, a validation at
                // 10:15 gives an end of validity at 11:15.
                cal.time = validationTimestamp
                cal.add(
                        Calendar.HOUR,
                        1
                )
                // The shifted Calendar time becomes the result of the run block.
                cal.time
            }
    )
}
