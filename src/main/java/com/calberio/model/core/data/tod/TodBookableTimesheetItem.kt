/*
 * Data holder: a departure date paired with its bookable trip options, each with pickup, drop-off
 * and a selection flag that defaults to false.
 */
package com.calberio.model.core.data.tod

import java.util.Date

data class TodBookableTimesheetItem(
    val departureAt: Date,
    val times: List<TimeItem>
) {
    data class TimeItem(
        val vehicleJourney: Int,
        val pickupDateTime: Date,
        val dropOffDateTime: Date,
        val isSelected: Boolean = false
    )
}
