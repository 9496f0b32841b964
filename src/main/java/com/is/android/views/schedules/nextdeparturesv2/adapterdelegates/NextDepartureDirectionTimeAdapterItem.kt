/*
 * Data for one departure time row under a direction: the departure to show, plus the nullable
 * direction and line passed back on click; displayLastMinutes goes to the base class.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureBaseTimeAdapterItem

class NextDepartureDirectionTimeAdapterItem(
    val nextDeparture: NextDeparture,
    val direction: ScheduleDirection?,
    val line: Line?,
    displayLastMinutes: Boolean
) : NextDepartureBaseTimeAdapterItem(displayLastMinutes)
