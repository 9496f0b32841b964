/*
 * Declares the line queries, each taking a line id and returning Result rather than throwing. Only
 * the stop points are exposed as a Store, so callers choose get or fresh on it themselves.
 */
package com.calberio.repository.core.data.line

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.model.core.data.tod.TodZone
import com.calberio.model.core.data.transport.Direction
import com.dropbox.android.external.store4.Store
import java.util.Date

/**
 * The lines of the current network: the stop points of each direction of a line (keyed by line
 * id, a failed load kept as its Result.Error) and, for transport-on-demand lines, their zone, pick-up and drop-off points and bookable
 * times. With refresh false an answer already fetched may be served again.
 */
interface LineRepository {

    val linesStops: Store<String, Result<List<Direction>>>

    suspend fun getTodZoneInformation(lineId: String, refresh: Boolean = false): Result<TodZone>

    suspend fun getTodPickupPoints(lineId: String, refresh: Boolean = false): Result<List<Poi>>

    /**
     * Drop-off points depend on the chosen pick-up point, so both ids select the answer.
     */
    suspend fun getTodDropOffPoints(lineId: String, pickupPointId: String, refresh: Boolean = false): Result<List<Poi>>

    /** The bookable times between the two points on each of [dates]. */
    suspend fun getTodLineBookableTimesheet(
        lineId: String,
        directionId: String,
        pickupPointId: String,
        dropOffPointId: String,
        dates: List<Date>,
    ): Result<List<TodBookableTimesheetItem>>
}
