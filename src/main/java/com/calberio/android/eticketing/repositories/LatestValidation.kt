/*
 * Reads the newest locally stored offline validation for a contract, optionally filtered by
 * transfer, and returns it as a ValidationHistory.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.data.entity.ValidationEntity
import com.calberio.android.eticketing.data.entity.toValidation
import com.calberio.core.utilities.result.Result

internal suspend fun TicketRepository.getLatestValidationOf(
    contractId: String,
    filterTransfer: Boolean,
): Result<ValidationHistory> {
    val result = local.findMostRecentOfflineValidation(contractId, filterTransfer)
    // Any result other than an Error is handled as a Success and its entity is converted; an Error
    // is passed back unchanged.
    return if (result !is Result.Error) {
        Result.Success((result as Result.Success<ValidationEntity>).data.toValidation())
    } else {
        result
    }
}
