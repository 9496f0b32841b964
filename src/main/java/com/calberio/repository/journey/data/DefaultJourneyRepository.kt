/*
 * Implements JourneyRepository by sending each kind of data to its own source: searches go to the
 * remote source, leg schedules go through an in-memory Store holding one Result per key, analytics
 * tags go into a concurrent map, recent journeys go to the recent data source, and favorites go to
 * the DAO through the converters in JourneyDbConversions. Only the Store cache and the tag map
 * keep state between calls, and both last as long as the repository does.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package com.calberio.repository.journey.data

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.MemoryPolicy
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.journey.JourneyGroupsContainer
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.journey.data.dao.FavoriteJourneyDao
import com.calberio.repository.journey.data.dao.toFavoriteJourneyDb
import com.calberio.repository.journey.data.dao.toJourneyItem
import com.calberio.repository.journey.data.model.JourneyItem
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdktagmanager.tags.ISTag
import com.calberio.webservice.route.data.JourneyRequest
import com.calberio.webservice.route.data.toGroupsContainer
import java.util.concurrent.ConcurrentHashMap
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class DefaultJourneyRepository(
    private val remoteDataSource: JourneyRemoteDataSource,
    private val recentJourneyDataSource: RecentJourneyDataSource,
    private val favoriteJourneyDao: FavoriteJourneyDao,
    private val appNetworkManager: AppNetworkManager
) : JourneyRepository {

    /**
     * Tag lists keyed by tagsKey. The concurrent map lets save and get run on different threads
     * without extra locking.
     */
    private val journeyTags = ConcurrentHashMap<String, List<ISTag<*>>>()

    /**
     * A null id is written as the text null, so tagsKey("bus", null) gives "bus|null" and every
     * id-less journey of one type shares a single entry.
     */
    private fun tagsKey(journeyType: String, journeyId: String?) = "$journeyType|$journeyId"

    /** A response that cannot be turned into journeys is an error, not an empty result. */
    override suspend fun getJourney(mode: String?, networkId: Int, request: JourneyRequest?): Result<JourneyGroupsContainer> =
        when (val result = remoteDataSource.getJourney(mode, networkId, request)) {
            is Result.Success -> try {
                // Brands are read from the app's current network when the call runs; networkId
                // plays no part in the conversion.
                Result.Success(result.data.toGroupsContainer(appNetworkManager.network.brands))
            } catch (exception: Exception) {
                Timber.w(exception)
                Result.Error(exception)
            }
            is Result.Error -> result
        }

    /** Errors are kept like answers, so a failing leg is asked again only after 30 seconds. */
    private val journeyDepartures: Store<JourneyScheduleKey, Result<JourneySchedulesResponse>> =
        StoreBuilder.from(Fetcher.of { key: JourneyScheduleKey ->
            remoteDataSource.getJourneySchedule(
                key.stopAreaId,
                key.stopPointId,
                key.toStopAreaId,
                key.toStopPointId,
                key.direction,
                key.lineId,
                key.vehicleJourneyId,
                key.destinationDisplay,
                key.startDateTime,
                key.destinationId,
                key.vehicleNumber
            )
        }).cachePolicy(
            MemoryPolicy.builder<JourneyScheduleKey, Result<JourneySchedulesResponse>>()
                .setExpireAfterWrite(30.seconds)
                .build()
        ).build()

    /**
     * Returns the same Store instance on every call, so all callers share its cache. Two requests
     * hit one cached entry only when their JourneyScheduleKey values are equal.
     */
    override fun getJourneyDepartures(): Store<JourneyScheduleKey, Result<JourneySchedulesResponse>> = journeyDepartures

    override fun saveMixpanelJourneyTags(journeyType: String, journeyId: String?, tags: List<ISTag<*>>) {
        // toList stores a snapshot, so later changes to the caller's list don't reach the map.
        // Saving again under the same key replaces the earlier list.
        journeyTags[tagsKey(journeyType, journeyId)] = tags.toList()
    }

    override fun getMixpanelJourneyTags(journeyType: String, journeyId: String?): List<ISTag<*>> =
        journeyTags[tagsKey(journeyType, journeyId)] ?: emptyList()

    override suspend fun saveRecentJourney(journey: JourneyItem) = recentJourneyDataSource.saveJourney(journey)

    override suspend fun getRecentJourneys(): List<JourneyItem> = recentJourneyDataSource.getRecentJourneys()

    override fun getRecentJourneysAsFlow(): Flow<List<JourneyItem>> = recentJourneyDataSource.getRecentJourneysAsFlow()

    override suspend fun deleteRecentJourneys() = recentJourneyDataSource.deleteRecentJourneys()

    override suspend fun addFavoriteJourney(journey: JourneyItem) {
        // New favorites go after the highest order. With orders 0, 1 and 4 stored this gives 5;
        // with no favorite, findMaximumOrder returns null, so -1 + 1 gives 0.
        val order = (favoriteJourneyDao.findMaximumOrder() ?: -1) + 1
        favoriteJourneyDao.insert(journey.toFavoriteJourneyDb(order))
    }

    /**
     * A row whose journey column is null makes toJourneyItem throw, so that one row fails the
     * whole call.
     */
    override suspend fun getFavoriteJourneys(): List<JourneyItem> =
        favoriteJourneyDao.selectAll().map { it.toJourneyItem() }

    override fun getFavoriteJourneysAsFlow(): Flow<List<JourneyItem>> =
        favoriteJourneyDao.selectAllAsFlow().map { list -> list.map { it.toJourneyItem() } }

    override suspend fun deleteFavoriteJourney(uuid: String) = favoriteJourneyDao.deleteFavoriteJourneyItemByUuid(uuid)

    override suspend fun deleteAllFavoriteJourneys() = favoriteJourneyDao.deleteAll()
}
