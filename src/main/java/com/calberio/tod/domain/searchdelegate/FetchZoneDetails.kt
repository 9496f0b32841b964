package com.calberio.tod.domain.searchdelegate

import androidx.annotation.VisibleForTesting
import com.calberio.core.utilities.result.Result
import com.calberio.tod.data.TodZoneDetails

/**
 * TOD zone details fetcher
 *
 * @param id the zone id
 * @param fresh forwarded to the zone details use case
 * @return the [TodZoneDetails] found or the [Result.Error] on failure
 */
@VisibleForTesting
internal suspend fun TodFlexibleSearchDelegate.fetchZoneDetails(id: String, fresh: Boolean) = todDetails(id, fresh)
