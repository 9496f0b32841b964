/*
 * Answers line queries by calling the backend with the current network id, converting each
 * response to model types and caching it per key in Store. The Store-backed lookups go through
 * load, which turns a thrown failure into Result.error. The timesheet call skips Store and reaches
 * the network every time. Items that fail conversion are dropped one by one, so a partly malformed
 * list still loads.
 */
package com.calberio.repository.core.data.line

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrThrow
import com.calberio.core.utilities.result.map
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.model.core.data.tod.TodZone
import com.calberio.model.core.data.transport.Direction
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.sdk.result.parse
import com.calberio.webservice.core.data.catching
import com.calberio.webservice.core.data.toDirection
import com.calberio.webservice.core.data.tod.toPoi
import com.calberio.webservice.core.data.tod.toTimesheetItem
import com.calberio.webservice.core.data.tod.toTodZone
import com.`is`.android.sharedextensions.toIso8601String
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import java.util.Date
import kotlin.coroutines.cancellation.CancellationException

/** [LineRepository] on InstantCore v3, each answer kept in memory by Store. */
internal class DefaultLineRepository(
    private val service: InstantCoreServiceV3,
    private val networkManager: AppNetworkManager,
) : LineRepository {

    /**
     * The fetcher returns the Result itself instead of throwing. Store therefore caches a failure
     * as a value, and get keeps serving that error until fresh is called.
     */
    override val linesStops: Store<String, Result<List<Direction>>> = StoreBuilder.from(
        fetcher = Fetcher.of { lineId: String ->
            service.getLineDirections(networkManager.getId(), lineId, true).parse()
                .map { response -> response.directions.mapNotNull { it.catching { it.toDirection() } } }
        }
    ).build()

    /**
     * getOrThrow turns an error Result into an exception, so Store caches nothing for the key and
     * load reports the failure as Result.error.
     */
    private val todZones: Store<String, TodZone> = StoreBuilder.from(
        fetcher = Fetcher.of { lineId: String ->
            service.getTodZone(networkManager.getId(), lineId).parse().map { it.toTodZone() }.getOrThrow()
        }
    ).build()

    /**
     * catching wraps each conversion, and mapNotNull drops points whose conversion failed. The
     * drop-off store below does the same for each (line, pick-up point) pair.
     */
    private val pickupPoints: Store<String, List<Poi>> = StoreBuilder.from(
        fetcher = Fetcher.of { lineId: String ->
            service.getTodPickupPoints(networkManager.getId(), lineId).parse()
                .map { points -> points.mapNotNull { it.catching { it.toPoi() } } }
                .getOrThrow()
        }
    ).build()

    /** Keyed by (line id, pick-up point id). */
    private val dropOffPoints: Store<Pair<String, String>, List<Poi>> = StoreBuilder.from(
        fetcher = Fetcher.of { (lineId, pickupPointId): Pair<String, String> ->
            service.getTodDropOffPoints(networkManager.getId(), lineId, pickupPointId).parse()
                .map { points -> points.mapNotNull { it.catching { it.toPoi() } } }
                .getOrThrow()
        }
    ).build()

    override suspend fun getTodZoneInformation(lineId: String, refresh: Boolean): Result<TodZone> =
        todZones.load(lineId, refresh)

    override suspend fun getTodPickupPoints(lineId: String, refresh: Boolean): Result<List<Poi>> =
        pickupPoints.load(lineId, refresh)

    /**
     * Pairs the ids into the dropOffPoints key, so points are cached separately for each pick-up
     * point of a line.
     */
    override suspend fun getTodDropOffPoints(lineId: String, pickupPointId: String, refresh: Boolean): Result<List<Poi>> =
        dropOffPoints.load(lineId to pickupPointId, refresh)

    /**
     * All dates travel in one parameter: each is converted with toIso8601String and they are
     * joined by commas, so two dates give two ISO 8601 strings separated by one comma.
     */
    override suspend fun getTodLineBookableTimesheet(
        lineId: String,
        directionId: String,
        pickupPointId: String,
        dropOffPointId: String,
        dates: List<Date>,
    ): Result<List<TodBookableTimesheetItem>> =
        service.getTodBookableTimesheet(
            networkManager.getId(), lineId, directionId, pickupPointId, dropOffPointId, dates.joinToString(",") { it.toIso8601String() }
        ).parse().map { items -> items.mapNotNull { it.catching { it.toTimesheetItem() } } }

    /** The value of [key], fetched again when [refresh] is set; a failed fetch gives an error. */
    private suspend fun <K : Any, V : Any> Store<K, V>.load(key: K, refresh: Boolean): Result<V> =
        try {
            // fresh bypasses the cached value and fetches again, while get returns a cached value
            // when there is one.
            Result.success(if (refresh) fresh(key) else get(key))
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still stops the caller instead of becoming
            // an error Result.
            throw e
        } catch (e: Exception) {
            Timber.w(e)
            Result.error(e)
        }
}
