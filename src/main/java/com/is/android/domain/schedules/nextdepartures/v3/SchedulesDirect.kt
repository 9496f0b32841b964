package com.`is`.android.domain.schedules.nextdepartures.v3

import com.calberio.instantbase.model.line.Line
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture

/**
 * A departure of a line, as the direct trips and the departures boards list them.
 */
data class SchedulesDirect(
    val line: Line,
    val time: NextDeparture
)
