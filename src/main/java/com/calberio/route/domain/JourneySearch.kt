/*
 * Holds the state that the result screen's tabs and the use cases share through one Koin instance.
 * search sets the request StateFlow, which GetJourneyUseCase follows, and each tab's result is
 * saved back here for StartRoadMapUseCase to read. Kept journeys opened from home live in a
 * separate map that search never clears.
 */
package com.calberio.route.domain

import com.calberio.model.core.data.journey.JourneyGroupsContainer
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.repository.journey.data.model.RoadmapJourneyItem
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The trip search being shown: the request the result screen was opened with, and the last result
 * of each itinerary tab, so that a journey picked in a list can be found again by its id; and the
 * kept journeys opened from home, found again the same way.
 */
class JourneySearch {

    private val _request = MutableStateFlow<JourneyRequest?>(null)
    val request: StateFlow<JourneyRequest?>
        get() = _request

    /**
     * Keyed by the tab type string, and written from each tab's own search coroutine.
     */
    private val results = ConcurrentHashMap<String, JourneyGroupsContainer>()

    /** Starts a new search: the results of the previous one are forgotten. */
    fun search(request: JourneyRequest) {
        results.clear()
        _request.value = request
    }

    fun saveResult(type: String, result: JourneyGroupsContainer) {
        results[type] = result
    }

    fun result(type: String): JourneyGroupsContainer? = results[type]

    private val opened = ConcurrentHashMap<String, RoadmapJourneyItem>()

    /** Opens a kept journey, with the places it was kept with. */
    fun open(item: RoadmapJourneyItem) {
        opened[item.journey.id] = item
    }

    /**
     * A null id finds nothing.
     */
    fun opened(id: String?): RoadmapJourneyItem? = id?.let { opened[it] }
}
