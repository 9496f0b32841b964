/*
 * Gson model of a stop area's schedules. Each line groups its departures in one of three lists: a
 * flat times list, a list per direction, or a list per destination shown. The stop area can also
 * hold a board-level departures list. hasDepartures at both levels reports whether any of these
 * lists is non-empty, so callers can show an empty state without walking the structure themselves.
 */
package com.`is`.android.domain.schedules.nextdepartures.v3

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture

/**
 * The next departures at a stop area, as the schedules service gives them: per line (its
 * departures, by direction or by destination shown), and for stations the departures board.
 */
data class SchedulesStopArea(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("types") val types: List<String> = emptyList(),
    @SerializedName("lines") val lines: List<SchedulesLine> = emptyList(),
    @SerializedName("departures") val departures: List<NextDeparture> = emptyList()
) {
    /** Whether any departure is known at this stop area. */
    fun hasDepartures(): Boolean = departures.isNotEmpty() || lines.any { it.hasDepartures() }

    data class SchedulesLine(
        @SerializedName("line") val line: Line? = null,
        @SerializedName("times") val times: List<NextDeparture> = emptyList(),
        @SerializedName("directions") val directions: List<SchedulesDirection> = emptyList(),
        @SerializedName("displays") val displays: List<SchedulesDisplay> = emptyList()
    ) {
        /**
         * All three lists are checked, so a line whose times sit only under directions or displays
         * still counts as having departures; empty direction or display entries do not count.
         */
        fun hasDepartures(): Boolean =
            times.isNotEmpty() || directions.any { it.times.isNotEmpty() } || displays.any { it.times.isNotEmpty() }
    }

    /**
     * A direction entry pairs a ScheduleDirection with its own departures; the direction may be
     * null.
     */
    data class SchedulesDirection(
        @SerializedName("direction") val direction: ScheduleDirection? = null,
        @SerializedName("times") val times: List<NextDeparture> = emptyList()
    )

    /**
     * A display entry pairs the destination text shown on the vehicle with its departures.
     */
    data class SchedulesDisplay(
        @SerializedName("display") val display: String? = null,
        @SerializedName("times") val times: List<NextDeparture> = emptyList()
    )
}
