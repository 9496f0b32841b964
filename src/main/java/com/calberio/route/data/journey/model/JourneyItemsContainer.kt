package com.calberio.route.data.journey.model

import com.calberio.model.core.data.journey.JourneyError

/**
 * What the result list shows for one itinerary tab: its items, the errors that stand for the whole
 * search (shown instead of the list), and facts about the result set.
 */
data class JourneyItemsContainer(
    val journeyItems: List<JourneyItem>,
    val sectionErrors: List<JourneyError>,
    val metadata: JourneySetMetadata
)
