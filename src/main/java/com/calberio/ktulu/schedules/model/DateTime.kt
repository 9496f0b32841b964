package com.calberio.ktulu.schedules.model

import com.soywiz.klock.DateTimeTz

/**
 * DateTime item refers to an item in a schedule list.
 * @param dateTime DateTimeTz of a schedule trip.
 * @param dataFreshness Data freshness of the schedule item.
 * @param noteIds Note IDs linked to the schedule trip.
 * @param exploitationDate Exploitation date of the schedule trip.
 */
data class DateTime(
    val dataFreshness: DataFreshness,
    val dateTime: DateTimeTz,
    val noteIds: List<String>,
    val exploitationDate: String?
) {

    /**
     * BASE_SCHEDULES marks a planned time from the timetable; REALTIME marks a time from live data
     * for the same trip.
     */
    enum class DataFreshness {
        BASE_SCHEDULES,
        REALTIME
    }
}
