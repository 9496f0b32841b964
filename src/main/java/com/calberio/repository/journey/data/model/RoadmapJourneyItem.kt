package com.calberio.repository.journey.data.model

import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.place.Poi

/**
 * What the roadmap opens with: the journey picked in the results, its itinerary type (result tab
 * name) and the places it was asked between.
 */
data class RoadmapJourneyItem(
    val type: String,
    val journey: Journey,
    val fromPoi: Poi?,
    val toPoi: Poi?
)
