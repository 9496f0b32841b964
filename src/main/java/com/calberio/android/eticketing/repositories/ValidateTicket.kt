package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.Result

/**
 * Validation of a ticket, not as a transfer
 * @param carrierId carrier ID
 * @param clientProfileId client profile ID
 * @param request An instance of [ValidationRequest]
 * @param enableOfflineValidation Enable validation to work in offline mode
 * @return the result of the validation
 */
internal suspend fun TicketRepository.validateTicket(
    carrierId: Int,
    clientProfileId: Long?,
    request: ValidationRequest,
    enableOfflineValidation: Boolean,
): Result<Boolean> {
    // The false argument marks this as a plain validation rather than a transfer; makeTransfer
    // shares the same path with true.
    return processValidation(carrierId, clientProfileId, request, false, enableOfflineValidation)
}
