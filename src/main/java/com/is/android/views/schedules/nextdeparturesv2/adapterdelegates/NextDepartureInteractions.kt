/*
 * Declares the three click callbacks of the next departures rows as fun interfaces, so callers
 * such as NextDeparturesFragment pass plain lambdas. A section click always carries a direction, a
 * time click may not, and a board click carries only the departure.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture

/**
 * Click on the header of a direction (with its first departure).
 */
fun interface NextDepartureDirectionSectionInteraction {
    fun onItemClicked(nextDeparture: NextDeparture, direction: ScheduleDirection, line: Line?)
}

/**
 * Click on a departure of a direction.
 */
fun interface NextDepartureDirectionTimeItemInteraction {
    fun onItemClicked(nextDeparture: NextDeparture, direction: ScheduleDirection?, line: Line?)
}

/**
 * Click on a row of a departures board.
 */
fun interface NextDepartureTimesboardInteraction {
    fun onItemClicked(departure: NextDeparture)
}
