/*
 * Records one past validation: its time, contract and product, units validated, transaction state
 * and end of validity.
 */
package com.calberio.android.eticketing.data

import java.util.Date

/**
 * Contract and product fields are vars, so they can be changed after the object is built.
 */
data class ValidationHistory(
    val validationTimestamp: Date,
    val qrCode: String? = null,
    val supportId: String? = null,
    val network: String? = null,
    var contractId: String,
    var contractValidationId: String? = null,
    var productLabel: String,
    var productDescription: String,
    var isATransfer: Boolean,
    var remainingTime: Int,
    var numberOfUnitsValidated: Int,
    val transactionState: TransactionState,
    val endValidityDate:Date
)
