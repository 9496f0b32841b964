package com.calberio.model.maas.data.tod

/**
 * Limits of a TOD search form; null means no limit. timeShiftInMinutes is how far from now the
 * first departure time is proposed.
 */
data class TodForm(
    val maxDateTimes: Int? = null,
    val maxDates: Int? = null,
    val maxPassengers: Int? = null,
    val timeShiftInMinutes: Int? = null
)
