/*
 * Declares five launchFragment overloads that differ only in the inputs they accept; all take a
 * FragmentActivity, and the last four also take a NavController and a Line.
 */
package com.calberio.feature.interop.instantbase

import androidx.fragment.app.FragmentActivity
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.nextdepartures.v3.ScheduleDirection
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.maps.model.LatLng
import com.ncapdevi.fragnav.NavController

interface INextDeparturesNavigationHelper {
    /**
     * The only overload with no NavController or Line; every argument after the activity is
     * optional.
     */
    fun launchFragment(
        activity: FragmentActivity,
        stopPoint: StopPoint? = null,
        stopAreaId: String? = null,
        fromQrCode: Boolean? = null
    )

    fun launchFragment(
        activity: FragmentActivity, navController: NavController, line: Line, stopPoint: StopPoint,
        direction: String? = null,
        directionDisplay: String? = null,
        walkFrom: LatLng? = null,
        walkTo: LatLng? = null
    )

    /**
     * Has no defaults, so callers must pass both the direction list and the position.
     */
    fun launchFragment(
        activity: FragmentActivity, navController: NavController, line: Line, stopPoint: StopPoint,
        scheduleDirectionList: List<ScheduleDirection>,
        currentScheduleDirectionPosition: Int
    )

    fun launchFragment(
        activity: FragmentActivity, navController: NavController,
        line: Line,
        stopAreaId: String?,
        stopAreaName: String?,
        stopAreaLat: Double?,
        stopAreaLon: Double?
    )

    /**
     * Adds defaulted parameters to the previous overload, so a call with only the seven shared
     * arguments fits both; Kotlin picks the one that uses no defaults.
     */
    fun launchFragment(
        activity: FragmentActivity, navController: NavController,
        line: Line,
        stopAreaId: String?,
        stopAreaName: String?,
        stopAreaLat: Double?,
        stopAreaLon: Double?,
        stopHasElevator: Boolean? = false,
        toStopAreaId: String? = null,
        toStopAreaName: String? = null,
        walkFrom: LatLng? = null,
        walkTo: LatLng? = null
    )
}
