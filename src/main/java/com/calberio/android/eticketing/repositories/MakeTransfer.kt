/*
 * Validates a ticket as a transfer by passing every argument to processValidation with its
 * transfer flag set to true.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.Result

internal suspend fun TicketRepository.makeTransfer(carrierId: Int, contractId: Long?, request: ValidationRequest, enableOfflineValidation: Boolean): Result<Boolean> {
    return processValidation(carrierId, contractId, request, true, enableOfflineValidation)
}
