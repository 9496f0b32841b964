package com.`is`.android.domain.schedules.nextdepartures

import com.calberio.instantbase.model.line.Line

/** The next departures of a line at a stop towards one destination. */
class NextDepartures(
    val line: Line?,
    val destination: String?,
    val departures: List<NextDeparture>,
)
