/*
 * Builds the argument bundle of the next departures screen and navigates to it through
 * navigateToFeatureFragment. Each launchFragment overload fills the keys its entry point knows and
 * leaves the others out. The ARG_ constants are shared with NextDeparturesFragment, which reads
 * the line, stop point, stop area id and name, and direction under the same keys. Boolean flags
 * are stored as strict true or false, so a null flag becomes false.
 */
package com.`is`.android.views.schedules.nextdepartures

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.calberio.features.InstantBase
import com.calberio.features.navigateToFeatureFragment
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopPoint
import com.calberio.maps.model.LatLng
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavListener

/**
 * Opens the next departures screen ([InstantBase.Schedules.NEXT_DEPARTURES_FRAGMENT]): of a stop
 * area (all its lines, or the given line's), or of a line at a stop point in one direction. The
 * line may be null: the screen then shows every line of the stop area.
 */
object NextDeparturesNavigationHelper {

    const val ARG_LINE = "next_departures_line"
    const val ARG_STOP_POINT = "next_departures_stop_point"
    const val ARG_STOP_AREA_ID = "next_departures_stop_area_id"
    const val ARG_STOP_AREA_NAME = "next_departures_stop_area_name"
    const val ARG_STOP_AREA_LAT = "next_departures_stop_area_lat"
    const val ARG_STOP_AREA_LON = "next_departures_stop_area_lon"
    const val ARG_ELEVATOR = "next_departures_elevator"
    const val ARG_TO_STOP_AREA_ID = "next_departures_to_stop_area_id"
    const val ARG_TO_STOP_AREA_NAME = "next_departures_to_stop_area_name"
    const val ARG_DIRECTION = "next_departures_direction"
    const val ARG_DIRECTION_DISPLAY = "next_departures_direction_display"
    const val ARG_WALK_FROM = "next_departures_walk_from"
    const val ARG_WALK_TO = "next_departures_walk_to"
    const val ARG_FROM_QR_CODE = "next_departures_from_qr_code"

    /** From a scanned stop (QR code): the stop point, else the stop area of the given id. */
    fun launchFragment(
        activity: FragmentActivity,
        stopPoint: StopPoint? = null,
        stopAreaId: String? = null,
        fromQrCode: Boolean? = null
    ) {
        // Only an activity that is a NavListener can navigate; any other activity returns without
        // doing anything.
        val navController = (activity as? NavListener)?.navController ?: return
        // The stop area id falls back to the stop point's own stop area, so a stop point alone
        // makes NextDeparturesFragment load its stop area without a line; a null fromQrCode is
        // stored as false.
        navigate(
            navController, bundleOf(
                ARG_STOP_POINT to stopPoint,
                ARG_STOP_AREA_ID to (stopAreaId ?: stopPoint?.stopArea?.id),
                ARG_FROM_QR_CODE to (fromQrCode == true),
            )
        )
    }

    /** The departures of [line] at [stopPoint], towards [direction] when given. */
    fun launchFragment(
        activity: FragmentActivity, navController: NavController, line: Line?, stopPoint: StopPoint?,
        direction: String? = null,
        directionDisplay: String? = null,
        walkFrom: LatLng? = null,
        walkTo: LatLng? = null
    ) {
        // The stop area id comes only from the stop point. A stop point without a stop area
        // therefore leads NextDeparturesFragment to the per stop point request, and the stop area
        // name falls back to the stop point's name for the title.
        navigate(
            navController, bundleOf(
                ARG_LINE to line,
                ARG_STOP_POINT to stopPoint,
                ARG_STOP_AREA_ID to stopPoint?.stopArea?.id,
                ARG_STOP_AREA_NAME to (stopPoint?.stopArea?.name ?: stopPoint?.name),
                ARG_DIRECTION to direction,
                ARG_DIRECTION_DISPLAY to directionDisplay,
                ARG_WALK_FROM to walkFrom,
                ARG_WALK_TO to walkTo,
            )
        )
    }

    /** The departures at a stop area: of [line] when given (towards [toStopAreaId] when given), else of all its lines. */
    @JvmOverloads
    fun launchFragment(
        activity: FragmentActivity, navController: NavController,
        line: Line?,
        stopAreaId: String?,
        stopAreaName: String?,
        stopAreaLat: Double?,
        stopAreaLon: Double?,
        elevator: Boolean? = false,
        toStopAreaId: String? = null,
        toStopAreaName: String? = null,
        walkFrom: LatLng? = null,
        walkTo: LatLng? = null
    ) {
        // No stop point is stored here, so NextDeparturesFragment never takes its per stop point
        // request from this overload; a null elevator is stored as false.
        navigate(
            navController, bundleOf(
                ARG_LINE to line,
                ARG_STOP_AREA_ID to stopAreaId,
                ARG_STOP_AREA_NAME to stopAreaName,
                ARG_STOP_AREA_LAT to stopAreaLat,
                ARG_STOP_AREA_LON to stopAreaLon,
                ARG_ELEVATOR to (elevator == true),
                ARG_TO_STOP_AREA_ID to toStopAreaId,
                ARG_TO_STOP_AREA_NAME to toStopAreaName,
                ARG_WALK_FROM to walkFrom,
                ARG_WALK_TO to walkTo,
            )
        )
    }

    /**
     * The single exit of every overload, so all of them open the same feature fragment.
     */
    private fun navigate(navController: NavController, arguments: android.os.Bundle) {
        navController.navigateToFeatureFragment(InstantBase.Schedules.NEXT_DEPARTURES_FRAGMENT, arguments)
    }
}
