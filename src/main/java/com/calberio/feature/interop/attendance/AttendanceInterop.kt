package com.calberio.feature.interop.attendance

import android.view.ViewGroup
import com.calberio.model.core.data.transport.Line
import com.ncapdevi.fragnav.NavigationFragment

/**
 * Shows the crowding level of a line at a stop in [attendanceContainerView], and lets the user
 * report it, when the attendance feature is part of the app.
 */
interface AttendanceInterop {
    fun displayAttendance(
        fragment: NavigationFragment,
        attendanceContainerView: ViewGroup,
        line: Line,
        stopPointId: String,
        sellPointId: String?,
        currentLineId: String?,
        lineDirection: String?,
        stopPointName: String?,
        congestion: Int,
        fromScreen: AttendanceFromScreen,
        directionDisplay: String?,
        lineRealtime: Boolean?,
        addMyTrip: Boolean?,
    )
}
