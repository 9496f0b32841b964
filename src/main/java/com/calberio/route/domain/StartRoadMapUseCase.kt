/*
 * Links a tapped result to its roadmap. The journey is looked up in the result JourneySearch saved
 * for the tab, stored as a recent journey with the search's places, and returned with those same
 * places for navigation.
 */
package com.calberio.route.domain

import com.calberio.repository.journey.data.JourneyRepository
import com.calberio.repository.journey.data.model.JourneyItem
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import java.util.UUID

/**
 * Finds the journey [id] among the last results of the tab [type] and opens it: it joins the
 * recent journeys. Null when the journey is not among them.
 */
class StartRoadMapUseCase(
    private val journeySearch: JourneySearch,
    private val journeyRepository: JourneyRepository
) {

    suspend operator fun invoke(type: String, id: String): RoadmapJourneyItem? {
        // Groups are searched in map order and the first journey with the id wins. A tab with no
        // saved result gives null.
        val journey = journeySearch.result(type)
            ?.groups
            ?.flatMap { it.value.journeys }
            ?.firstOrNull { it.id == id }
            ?: return null
        val request = journeySearch.request.value
        val fromPoi = request?.from?.poi
        val toPoi = request?.to?.poi
        // Each call saves a new entry under a fresh random uuid, with the places left null when no
        // request is set.
        journeyRepository.saveRecentJourney(
            JourneyItem(
                uuid = UUID.randomUUID().toString(),
                journey = journey,
                fromPoi = fromPoi,
                toPoi = toPoi,
                departureDate = journey.startDatetime,
                arrivalDate = journey.arrivalDatetime,
                journeyType = null
            )
        )
        return RoadmapJourneyItem(type = type, journey = journey, fromPoi = fromPoi, toPoi = toPoi)
    }
}
