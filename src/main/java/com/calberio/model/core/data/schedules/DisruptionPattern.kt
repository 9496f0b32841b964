/*
 * Holds a disruption's period and daily slots as raw strings; Gson maps each field by its
 * @SerializedName key.
 */
package com.calberio.model.core.data.schedules

import com.google.gson.annotations.SerializedName

/**
 * When a disruption applies: a period and, within it, the daily time slots (e.g. "08:00"-"12:00").
 */
data class DisruptionPattern(
    @SerializedName("startDate") val startDate: String? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("timeSlots") val timeSlots: List<TimeSlot>? = null
) {
    /**
     * Either bound may be null, so a slot may lack its begin or its end.
     */
    data class TimeSlot(
        @SerializedName("begin") val begin: String? = null,
        @SerializedName("end") val end: String? = null
    )
}
