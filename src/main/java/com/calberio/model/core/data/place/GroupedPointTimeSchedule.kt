package com.calberio.model.core.data.place

import com.calberio.model.core.data.transport.LineInformation
import com.calberio.model.core.data.transport.Modes

/**
 * Upcoming departures of one line at a grouped point (several stops shown as one), with the
 * directions and destinations the line serves there.
 */
data class GroupedPointTimeSchedule(
    val mode: Modes?,
    val lineId: String,
    val schedules: List<StopPointTimeSchedule>,
    val lineInformation: List<LineInformation>
)
