package com.calberio.repository.journey.data.model

import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.place.Poi
import java.util.Date

/**
 * A journey the user kept (recent or favorite), with the places it was asked between and its
 * itinerary type ([journeyType], the ordinal of the result tab).
 */
data class JourneyItem(
    val uuid: String,
    val journey: Journey,
    val fromPoi: Poi?,
    val toPoi: Poi?,
    val departureDate: Date?,
    val arrivalDate: Date?,
    val journeyType: Int?
)
