/*
 * Declares the contract the rest of the program uses for journeys. DefaultJourneyRepository fills
 * it by sending searches to a remote source, schedules through a shared Store, tags to an
 * in-memory map, and kept journeys to local storage. The suspend members read or write once, while
 * the Flow members let callers observe the recent and favorite lists.
 */
package com.calberio.repository.journey.data

import com.dropbox.android.external.store4.Store
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.journey.JourneyGroupsContainer
import com.calberio.repository.journey.data.model.JourneyItem
import com.calberio.repository.journey.data.model.JourneySchedulesResponse
import com.calberio.sdktagmanager.tags.ISTag
import com.calberio.webservice.route.data.JourneyRequest
import kotlinx.coroutines.flow.Flow

/**
 * Trip planning: journey search, real-time schedules of journey legs, and the journeys the user
 * keeps (recent and favorite).
 */
interface JourneyRepository {

    /** Searches journeys for the itinerary tab [mode] (null: every tab) on network [networkId]. */
    suspend fun getJourney(mode: String?, networkId: Int, request: JourneyRequest?): Result<JourneyGroupsContainer>

    /** Real-time schedules of journey legs, each kept in memory for a short while. */
    fun getJourneyDepartures(): Store<JourneyScheduleKey, Result<JourneySchedulesResponse>>

    /** Keeps the analytics tags of a journey the user opened, to send them again on a restart. */
    fun saveMixpanelJourneyTags(journeyType: String, journeyId: String?, tags: List<ISTag<*>>)

    /** The tags kept for this journey; empty when none were kept. */
    fun getMixpanelJourneyTags(journeyType: String, journeyId: String?): List<ISTag<*>>

    /**
     * In the default implementation, saving is passed straight to the recent journey data source.
     */
    suspend fun saveRecentJourney(journey: JourneyItem)
    suspend fun getRecentJourneys(): List<JourneyItem>
    fun getRecentJourneysAsFlow(): Flow<List<JourneyItem>>
    suspend fun deleteRecentJourneys()

    /** Adds the journey at the end of the favorites. */
    suspend fun addFavoriteJourney(journey: JourneyItem)
    suspend fun getFavoriteJourneys(): List<JourneyItem>
    fun getFavoriteJourneysAsFlow(): Flow<List<JourneyItem>>
    /**
     * uuid is the primary key of a favorite row, so this removes at most one favorite.
     */
    suspend fun deleteFavoriteJourney(uuid: String)
    suspend fun deleteAllFavoriteJourneys()
}
