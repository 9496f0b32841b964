/*
 * Packs the timetable inputs into a Bundle under the ARG_ keys and navigates to TIMETABLE_FRAGMENT
 * through the activity's navController. The first launchFragment adapts nullable inputs to the
 * second one, which alone builds the bundle. JourneyTimeTableFragment reads ARG_LINE,
 * ARG_STOP_AREA_ID, ARG_STOP_AREA_NAME, ARG_STOP_POINT_ID and ARG_DIRECTION_TYPE under these same
 * keys, so a key changed here must change there too.
 */
package com.`is`.android.views.schedules.journeytimetable

import androidx.core.os.bundleOf
import com.calberio.features.navigateToFeatureFragment
import com.calberio.instantbase.model.line.Line
import com.`is`.android.views.MainCalbeRio

/**
 * Opens the timetable of a line at a departure stop area ([TIMETABLE_FRAGMENT]), towards a
 * destination stop area or place when given; the real-time references name the stop point and
 * direction that the departures of the day are monitored at. The line may be null.
 */
object JourneyTimeTableNavigationHelper {

    /**
     * The fully qualified name of JourneyTimeTableFragment is written as a string, so renaming or
     * moving that class does not update it.
     */
    const val TIMETABLE_FRAGMENT = "com.is.android.views.schedules.journeytimetable.JourneyTimeTableFragment"

    const val ARG_LINE = "timetable_line"
    const val ARG_STOP_AREA_ID = "timetable_stop_area_id"
    const val ARG_STOP_AREA_NAME = "timetable_stop_area_name"
    const val ARG_STOP_AREA_LAT = "timetable_stop_area_lat"
    const val ARG_STOP_AREA_LON = "timetable_stop_area_lon"
    const val ARG_ELEVATOR = "timetable_elevator"
    const val ARG_TO_STOP_AREA_ID = "timetable_to_stop_area_id"
    const val ARG_TO_STOP_AREA_NAME = "timetable_to_stop_area_name"
    const val ARG_PLACE_NAME = "timetable_place_name"
    const val ARG_STOP_POINT_ID = "timetable_stop_point_id"
    const val ARG_STOP_POINT_NAME = "timetable_stop_point_name"
    const val ARG_DIRECTION_TYPE = "timetable_direction_type"

    /** From a stop point of the line: its stop area, and the stop point that real time is read at. */
    fun launchFragment(
        activity: MainCalbeRio,
        line: Line?,
        departureStopAreaId: String?,
        directionDestinationStopAreaId: String?,
        departureStopAreaName: String?,
        elevator: Boolean?,
        lat: Double? = null,
        lon: Double? = null,
        stopPointId: String? = null,
        stopPointName: String? = null
    ) = launchFragment(
        activity, line,
        departureStopAreaId = departureStopAreaId.orEmpty(), departureStopAreaName = departureStopAreaName.orEmpty(),
        elevator = elevator, departureStopAreaLat = lat, departureStopAreaLon = lon,
        directionDestinationStopAreaId = directionDestinationStopAreaId.orEmpty(),
        realTimeApiMonitoringRef = stopPointId.orEmpty(), realTimeApiStopPlaceName = stopPointName.orEmpty()
    )

    /**
     * Every string here is non-null, and empty means not given. An empty realTimeApiMonitoringRef
     * makes the fragment find the stop point from the stop area, and an empty direction type makes
     * it search every direction. The nullable overload above maps nulls to empty strings and
     * passes the stop point id as the monitoring ref. It never sets a direction type, destination
     * name or place name. Its realTimeApi named arguments select this overload rather than calling
     * itself.
     */
    fun launchFragment(
        activity: MainCalbeRio,
        line: Line?,
        departureStopAreaId: String,
        departureStopAreaName: String,
        elevator: Boolean? = null,
        departureStopAreaLat: Double? = null,
        departureStopAreaLon: Double? = null,
        directionDestinationStopAreaId: String = "",
        directionDestinationStopAreaName: String = "",
        directionPlaceName: String? = null,
        realTimeApiMonitoringRef: String = "",
        realTimeApiStopPlaceName: String = "",
        realTimeApiDirectionType: String = ""
    ) {
        // elevator == true stores false when elevator is null. The coordinates and the place name
        // may be stored as null values.
        activity.navController.navigateToFeatureFragment(
            TIMETABLE_FRAGMENT, bundleOf(
                ARG_LINE to line,
                ARG_STOP_AREA_ID to departureStopAreaId,
                ARG_STOP_AREA_NAME to departureStopAreaName,
                ARG_STOP_AREA_LAT to departureStopAreaLat,
                ARG_STOP_AREA_LON to departureStopAreaLon,
                ARG_ELEVATOR to (elevator == true),
                ARG_TO_STOP_AREA_ID to directionDestinationStopAreaId,
                ARG_TO_STOP_AREA_NAME to directionDestinationStopAreaName,
                ARG_PLACE_NAME to directionPlaceName,
                ARG_STOP_POINT_ID to realTimeApiMonitoringRef,
                ARG_STOP_POINT_NAME to realTimeApiStopPlaceName,
                ARG_DIRECTION_TYPE to realTimeApiDirectionType,
            )
        )
    }
}
