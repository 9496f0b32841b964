package com.`is`.android.domain

import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.schedules.nextdepartures.v3.SchedulesStopArea

/**
 * Next departures at one or more stop areas.
 */
data class NextDeparturesResponse(
    @SerializedName("stopAreas") val stopAreas: List<SchedulesStopArea> = emptyList(),
    /** When the server computed them (read by the home favourite schedule card to tell a new answer). */
    @SerializedName("timestamp") val timestamp: String? = null
) {
    /** Whether at least one departure is known. */
    fun hasResult(): Boolean = stopAreas.any { it.hasDepartures() }
}
