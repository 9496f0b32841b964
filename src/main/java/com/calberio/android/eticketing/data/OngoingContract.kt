/*
 * Immutable contract record with its dates, product, status and validation method.
 */
package com.calberio.android.eticketing.data

import java.util.Date

/**
 * validationProof defaults to null, so callers that have no proof may leave it out.
 */
data class OngoingContract(
        val creationDate: Date,
        val freeTransferRemaining: Boolean,
        val id: Int,
        val onThisSupport: Boolean,
        val product: Product,
        val showNotification: Boolean,
        val startDate: Date,
        val endDate: Date,
        val status: StatusType,
        val validationMethod: ValidationType,
        val validationProof: String? = null
)
