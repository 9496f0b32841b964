/*
 * Declares the Room queries over RecentJourney, keyed by uuid and read newest first by savedAt.
 * MAX_RECENT_JOURNEYS is the limit that RecentJourneyDao_Impl binds when trimming after each
 * insert.
 */
package com.calberio.repository.journey.data.dao

import kotlinx.coroutines.flow.Flow

/**
 * Room access to the recent journeys (implemented by RecentJourneyDao_Impl). Inserting keeps only
 * the [MAX_RECENT_JOURNEYS] newest rows.
 */
interface RecentJourneyDao {
    suspend fun insert(recentJourney: RecentJourneyDb)
    suspend fun selectAll(): List<RecentJourneyDb>
    fun selectAllAsFlow(): Flow<List<RecentJourneyDb>>
    suspend fun selectByUUID(uuid: String): RecentJourneyDb?
    suspend fun deleteRecentJourneyItemByUuid(uuid: String)
    suspend fun deleteRecentJourneys()

    companion object {
        const val MAX_RECENT_JOURNEYS = 10
    }
}
