package com.calberio.feature.interop.attendance

/**
 * The screen an attendance (crowding) display is shown on, for the report and the analytics.
 */
enum class AttendanceFromScreen {
    AROUND_ME,
    ROADMAP,
    NEXT_DEPARTURES,
}
