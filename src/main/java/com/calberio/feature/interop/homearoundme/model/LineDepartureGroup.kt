package com.calberio.feature.interop.homearoundme.model

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.calberio.model.core.data.transport.CrowdSourcingReport

/**
 * Data class representing a group of departures for the same line and direction at a stop point
 */
data class LineDepartureGroup(
    val lineId: String,
    val lineDirectionDisplay: String,
    val lineDirection: String?,
    val departures: List<StopPointTimeSchedule>,
    val stopPoint: Place.StopPoint,
    val crowdSourcingReport: CrowdSourcingReport? = null,
)
