/*
 * A mutable alert time slot with two presets, each of which overwrites all of its fields at once.
 */
package com.calberio.instantbase.model.alerting

import java.io.Serializable

/**
 * A time slot in which the user wants alerts: start and end as "HH:mm" and the days of the week
 * as their English names ("MONDAY"...).
 */
data class AlertingSchedule(
    var startTime: String? = null,
    var endTime: String? = null,
    var days: List<String> = emptyList()
) : Serializable {

    /** Weekday mornings, 07:00 to 09:30. */
    fun setDefaultValuesMorning() {
        // Replaces any start, end and days already set, so edits made before calling a preset are
        // lost.
        startTime = "07:00"
        endTime = "09:30"
        days = WEEKDAYS
    }

    /** Weekday evenings, 16:30 to 19:00. */
    fun setDefaultValuesAfternoon() {
        startTime = "16:30"
        endTime = "19:00"
        days = WEEKDAYS
    }

    companion object {
        /**
         * One read-only list, shared by every schedule given a preset.
         */
        private val WEEKDAYS = listOf("MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY")
    }
}
