/*
 * Wraps a RecentJourneyDao and converts between its rows and JourneyItem, so callers only handle
 * JourneyItem. Writes convert with toRecentJourneyDb before inserting, and reads map each row back
 * through toJourneyItem, either once or for each list a Flow emits.
 */
package com.calberio.repository.journey.data

import com.calberio.repository.journey.data.dao.RecentJourneyDao
import com.calberio.repository.journey.data.dao.toJourneyItem
import com.calberio.repository.journey.data.dao.toRecentJourneyDb
import com.calberio.repository.journey.data.model.JourneyItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RecentJourneyDataSource(
    private val recentJourneyDao: RecentJourneyDao
) {

    suspend fun saveJourney(journey: JourneyItem) {
        recentJourneyDao.insert(journey.toRecentJourneyDb())
    }

    suspend fun getRecentJourneys(): List<JourneyItem> {
        val recentJourneyDb = recentJourneyDao.selectAll()
        return recentJourneyDb.map { it.toJourneyItem() }
    }

    fun getRecentJourneysAsFlow(): Flow<List<JourneyItem>> {
        // Each list the DAO flow emits is converted whole, in the order the DAO returns its rows.
        return recentJourneyDao.selectAllAsFlow().map { recentJourneyDb ->
            recentJourneyDb.map { it.toJourneyItem() }
        }
    }

    suspend fun getRecentJourney(uuid: String): JourneyItem? {
        // When no row matches the uuid, null is returned and toJourneyItem is not called.
        return recentJourneyDao.selectByUUID(uuid)?.toJourneyItem()
    }

    suspend fun deleteRecentJourney(uuid: String) {
        recentJourneyDao.deleteRecentJourneyItemByUuid(uuid)
    }

    suspend fun deleteRecentJourneys() {
        recentJourneyDao.deleteRecentJourneys()
    }
}
