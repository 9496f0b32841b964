/*
 * Declares the Room queries over the FavoriteJourney table. The repository adds a row by calling
 * findMaximumOrder before insert, reads through selectAll or selectAllAsFlow, and deletes by uuid
 * or all at once.
 */
package com.calberio.repository.journey.data.dao

import kotlinx.coroutines.flow.Flow

/** Room access to the favorite journeys (implemented by FavoriteJourneyDao_Impl). */
interface FavoriteJourneyDao {
    suspend fun insert(favoriteJourney: FavoriteJourneyDb)
    suspend fun updateJourney(uuid: String, journey: String)
    suspend fun deleteFavoriteJourneyItemByUuid(uuid: String)
    suspend fun deleteAll()
    /** Swaps the order of the rows at the two positions. */
    suspend fun swap(toPosition: Int, currentPosition: Int)
    suspend fun selectByUUID(uuid: String): FavoriteJourneyDb?
    suspend fun selectAll(): List<FavoriteJourneyDb>
    fun selectAllAsFlow(): Flow<List<FavoriteJourneyDb>>
    /** Null when there is no favorite journey. */
    suspend fun findMaximumOrder(): Int?
}
