/*
 * Flattens the next departures of a stop area into list rows. For each line that passes the
 * filter, groups come from three sources in order: the line's directions, its displays, and its
 * bare times under an empty ScheduleDirection. Each group that has times yields one section header
 * carrying its first time, followed by one time row per time. The departures board of a station is
 * appended at the end, one row per departure, but only when no line is asked for.
 */
package com.`is`.android.views.schedules.nextdeparturesv2.model.factory

import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture
import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesDirect
import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesStopArea
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionSectionAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.adapterdelegates.NextDepartureDirectionTimeAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.model.NextDepartureTimeboardsAdapterItem
import com.`is`.android.views.schedules.nextdeparturesv2.model.base.NextDepartureAdapterInterface

/**
 * Turns the next departures of a stop area into list rows: per line, a header per direction (or
 * destination shown) followed by its departure times; a station's departures board gives one row
 * per departure.
 */
class NextDepartureAdapterItemFactory {

    /**
     * With no line or direction filter, every line, each of its groups and the departures board
     * are all kept.
     */
    fun getAdapterItems(stopArea: SchedulesStopArea, displayLastMinutes: Boolean): List<NextDepartureAdapterInterface> =
        getAdapterItems(stopArea, null, displayLastMinutes, null)

    /** Only the line [lineId] and the direction [direction] (its type name) when given. */
    fun getAdapterItems(
        stopArea: SchedulesStopArea,
        lineId: String?,
        displayLastMinutes: Boolean,
        direction: String?
    ): List<NextDepartureAdapterInterface> {
        val items = mutableListOf<NextDepartureAdapterInterface>()
        // When lineId is given, a line whose own line is null never matches it.
        stopArea.lines.filter { lineId == null || it.line?.id == lineId }.forEach { schedulesLine ->
            val groups = schedulesLine.directions
                .filter { direction == null || it.direction?.direction == direction }
                .map { (it.direction ?: ScheduleDirection()) to it.times } +
                schedulesLine.displays.filter { direction == null }.map { ScheduleDirection().apply { display = it.display } to it.times } +
                listOf(ScheduleDirection() to schedulesLine.times).filter { direction == null }
            // Empty groups are dropped, as the header needs a first time; e.g. a direction with
            // times [t1, t2] gives three rows: header(t1), t1, t2.
            groups.filter { it.second.isNotEmpty() }.forEach { (scheduleDirection, times) ->
                items += NextDepartureDirectionSectionAdapterItem(scheduleDirection, schedulesLine.line, times.first())
                times.forEach { items += NextDepartureDirectionTimeAdapterItem(it, scheduleDirection, schedulesLine.line, displayLastMinutes) }
            }
        }
        // The board is skipped whenever lineId is given, whatever the direction.
        if (lineId == null) stopArea.departures.forEach { departure ->
            departure.toLine()?.let { items += NextDepartureTimeboardsAdapterItem(SchedulesDirect(it, departure)) }
        }
        return items
    }

    /**
     * Builds a Line from the departure's flat fields; a departure with a null lineid gives null
     * and adds no row.
     */
    private fun NextDeparture.toLine() = lineid?.let { id ->
        com.calberio.instantbase.model.line.Line().also {
            it.id = id
            it.sname = linesname
            it.lname = linelname
            it.mode = linemode
            it.setColor(color)
            it.setTextColor(textcolor)
        }
    }
}
