/*
 * Builds store4 Stores that load schedule data (all lines, one line, a line's directions, lines
 * filtered by mode, stop areas) from the remote source, each fetch scoped to the network id read
 * from appNetworkManager when the fetch runs. Every fetcher maps response objects to domain models
 * through the result map helper. The all-lines and single-line fetchers unwrap with getOrThrow,
 * the rest with getOrEmpty. Only the lines store has a source of truth, an in-memory StateFlow,
 * and only the single-line store sets an explicit memory policy.
 */
package com.calberio.repository.schedules

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.result.getOrEmpty
import com.calberio.core.utilities.result.getOrThrow
import com.calberio.core.utilities.result.map
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.schedules.LinesRequest
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.Line
import com.calberio.repository.schedules.model.LineDirectionsRequest
import com.calberio.repository.schedules.model.LineRequest
import com.calberio.webservice.core.data.DirectionResponse
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.StopAreaResponse
import com.calberio.webservice.core.data.toDirection
import com.calberio.webservice.core.data.toLine
import com.calberio.webservice.core.data.toStopArea
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class DefaultSchedulesRepository(
    private val appNetworkManager: AppNetworkManager,
    private val remote: SchedulesDataSource
) : SchedulesRepository {

    /**
     * Backing state for the lines source of truth; it starts empty and lives only as long as this
     * repository instance.
     */
    private val cachedLines = MutableStateFlow<List<Line>>(emptyList())

    /**
     * Keyed by Unit, so there is a single cached list: each fetched list is written into
     * cachedLines and readers observe that flow.
     */
    override val lines: Store<Unit, List<Line>> = StoreBuilder.from<Unit, List<Line>, List<Line>>(
        fetcher = Fetcher.of { _: Unit ->
            remote.fetchLines(appNetworkManager.id).map {
                it.lines.map(LineResponse::toLine)
            }.getOrThrow()
        },
        sourceOfTruth = SourceOfTruth.of<Unit, List<Line>, List<Line>>(
            reader = { _: Unit -> cachedLines },
            writer = { _: Unit, lines: List<Line> ->
                cachedLines.value = lines
            }
        )
    ).build()

    /**
     * Results are kept in memory per LineRequest key and expire one hour after being written.
     */
    override val line: Store<LineRequest, Line> = StoreBuilder.from(
        fetcher = Fetcher.of { request: LineRequest ->
            remote.fetchLine(
                appNetworkManager.id,
                request.lineId,
                request.withDirections
            ).map {
                // first() throws if the response holds no lines; when it has several, only the
                // first is kept.
                it.lines.first().toLine()
            }.getOrThrow()
        }
    ).cachePolicy(
        MemoryPolicy.builder<LineRequest, Line>().setExpireAfterWrite(1.toDuration(DurationUnit.HOURS)).build()
    ).build()

    /**
     * A failed fetch is unwrapped with getOrEmpty, so callers get an empty direction list instead
     * of the failure.
     */
    override val directions: Store<LineDirectionsRequest, List<Direction>> = StoreBuilder.from(
        fetcher = Fetcher.of { request: LineDirectionsRequest ->
            remote.fetchDirectionsStopPoints(
                appNetworkManager.id,
                request.lineId,
                request.isStopPoints
            ).map { it.directions.map(DirectionResponse::toDirection) }.getOrEmpty()
        },
    ).build()

    /**
     * context and scholar are the same fixed values for every request; exclusivePrm is sent as its
     * string form, or null when unset.
     */
    override val linesByModes: Store<LinesRequest, List<Line>> = StoreBuilder.from(
        fetcher = Fetcher.of { request: LinesRequest ->
            remote.fetchLinesWithModes(
                networkId = appNetworkManager.id,
                mode = request.modes,
                context = "",
                searchConstraint = request.searchQuery,
                scholar = 0,
                exclusivePrm = request.exclusivePrm?.toString()
            ).map { response ->
                response.lines.map(LineResponse::toLine)
            }.getOrEmpty()
        }
    ).build()

    /**
     * The filter string is both the store key and the query sent to fetchStopAreas.
     */
    override val stops: Store<String, List<Place.StopArea>> = StoreBuilder.from(
        fetcher = Fetcher.of { filter: String ->
            remote.fetchStopAreas(appNetworkManager.id, filter).map { responses ->
                // A failure outside the per-item conversion yields no stops at all
                try {
                    responses.mapNotNull { response ->
                        try {
                            response.toStopArea(response.modes)
                        } catch (e: Exception) {
                            // Logs the offending response under the StopAreaResponse class name,
                            // falling back to "Unknown" if simpleName is null.
                            Timber.parser(
                                StopAreaResponse::class.simpleName ?: "Unknown",
                                response,
                                Exception(e)
                            )
                            // Returning null drops only this stop; mapNotNull keeps every stop
                            // that converted.
                            null
                        }
                    }
                } catch (e: Exception) {
                    emptyList()
                }
            }.getOrEmpty()
        }
    ).build()
}
