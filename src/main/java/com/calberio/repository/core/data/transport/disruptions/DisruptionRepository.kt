/*
 * Fetches the two disruption boards for the current network and keeps each as a single Store entry
 * keyed by Unit, so get serves the last board until fresh is called. Seen disruptions go straight
 * to Room through DisruptionDao.
 */
package com.calberio.repository.core.data.transport.disruptions

import com.calberio.core.utilities.result.getOrThrow
import com.calberio.core.utilities.result.map
import com.calberio.model.core.data.disruptions.DisruptedArea
import com.calberio.model.core.data.disruptions.DisruptionBoardLight
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.api.InstantCoreServiceV3
import com.calberio.sdk.result.parse
import com.calberio.webservice.core.data.disruptions.toDisruptedAreas
import com.calberio.webservice.core.data.disruptions.toDisruptionBoardLight
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import java.util.Date

/**
 * The disruption boards of the current network (kept in memory by Store, one board per kind) and
 * the disruptions the user has seen.
 */
class DisruptionRepository(
    private val service: InstantCoreServiceV3,
    private val networkManager: AppNetworkManager,
    private val disruptionDao: DisruptionDao,
) {

    /**
     * getOrThrow turns a failed response into an exception, so Store caches nothing and the caller
     * of get or fresh receives the exception.
     */
    private val boardLight: Store<Unit, DisruptionBoardLight> = StoreBuilder.from(
        fetcher = Fetcher.of { _: Unit ->
            service.getBoardLightDisruptions(networkManager.getId()).parse().map { it.toDisruptionBoardLight() }.getOrThrow()
        }
    ).build()

    /**
     * Fetched and cached independently of boardLight, so one board can be refetched while the
     * other is still served from cache.
     */
    private val boardAreas: Store<Unit, List<DisruptedArea>> = StoreBuilder.from(
        fetcher = Fetcher.of { _: Unit ->
            service.getBoardAreasDisruptions(networkManager.getId()).parse().map { it.toDisruptedAreas() }.getOrThrow()
        }
    ).build()

    /** The disrupted lines, current and future. */
    fun getBoardLightDisruptions(): Store<Unit, DisruptionBoardLight> = boardLight

    /** The areas and their disrupted subnetworks. */
    fun getBoardAreasDisruptions(): Store<Unit, List<DisruptedArea>> = boardAreas

    /** Keeps each (disruption id, update date) as seen until that date. */
    suspend fun markDisruptionsAsAseen(disruptions: List<Pair<String, Date>>) {
        // Date.time gives epoch milliseconds, so an update date of Date(86_400_000) is stored as
        // expiresOn 86400000.
        disruptionDao.insertAll(disruptions.map { (id, date) -> SeenDisruptionEntity(id, date.time) })
    }
}
