/*
 * Returns the user's contracts from getContracts after first running a sync for the carrier.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Contract
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull

/**
 * retrieve user contracts (sync request)
 */
internal suspend fun TicketRepository.retrieveContracts(carrierId: Int, clientProfileId: Long?): Result<List<Contract>> {
    // The sync result is ignored, so contracts are read even when the sync fails.
    performSync(carrierId).getOrNull()
    return getContracts(carrierId, clientProfileId)
}
