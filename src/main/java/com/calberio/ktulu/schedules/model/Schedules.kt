/*
 * Models a stop's schedules as a sealed choice, so a when over Schedules can cover Times and
 * Frequency exhaustively; both carry their line and direction.
 */
package com.calberio.ktulu.schedules.model

/**
 * Schedules of one line in one direction at a stop point: either times of departure or, where only
 * a frequency is known, the interval between two departures.
 */
sealed interface Schedules {
    val line: Line
    val direction: Direction

    data class Times(
        override val line: Line,
        override val direction: Direction,
        val dateTimes: List<DateTime>,
        val information: Information?
    ) : Schedules

    /**
     * Frequency gives no departure times, only a span and a gap: start 06:00, end 09:00 and
     * intervalMinutes 10 mean a departure every 10 minutes in that span.
     */
    data class Frequency(
        override val line: Line,
        override val direction: Direction,
        val start: LocalTime,
        val end: LocalTime,
        val intervalMinutes: Int
    ) : Schedules
}
