/*
 * Data for one direction header row: the direction to label, an optional line for its icon, and
 * the next departure reported on click.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

class NextDepartureDirectionSectionAdapterItem(
    val scheduleDirection: ScheduleDirection,
    val line: Line? = null,
    val nextDeparture: NextDeparture
) : NextDepartureAdapterInterface
