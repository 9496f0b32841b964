/*
 * Turns a tap on a favorite schedule into navigation. With realtime departures it opens the
 * next-departures screen. Without them, stop-area favorites also open next departures, and all
 * other types open the journey timetable. Each branch builds its arguments from the favorite's
 * line, stop area, destination stop area, stop point and direction. It then passes these, together
 * with the activity and its navController, to one of two navigation helpers.
 */
package com.`is`.android.domain.favorites

import androidx.fragment.app.FragmentActivity

import com.calberio.instantbase.model.aroundme.StopPointInfo
import com.calberio.instantbase.model.stop.StopPoint
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.views.MainCalbeRio
import com.`is`.android.views.schedules.journeytimetable.JourneyTimeTableNavigationHelper
import com.`is`.android.views.schedules.nextdepartures.NextDeparturesNavigationHelper

/**
 * Handle the click on a favorite Schedule
 */
class HandleFavoriteScheduleClickUseCase {

    /**
     * The caller decides hasRealtimeDepartures, and that flag alone picks the path.
     */
    operator fun invoke(
        schedule: IFavoriteSchedule<Any>,
        hasRealtimeDepartures: Boolean,
        navigateOnActivity: MainCalbeRio,
    ) {
        if (hasRealtimeDepartures) {
            onRealtimeClick(schedule, navigateOnActivity)
        } else {
            onGenericClick(schedule, navigateOnActivity)
        }
    }

    private fun onRealtimeClick(favorite: IFavoriteSchedule<Any>, activity: MainCalbeRio) {
        // The departure stop area comes from findActualStartStopArea, whereas
        // launchNextDepartureForTrains reads the stopArea property directly.
        val stopArea = favorite.findActualStartStopArea()
        val toStopArea = favorite.toStopArea
        // Copies the favorite's stop-point fields into a new StopPoint. This is null when the
        // favorite has no stop point, and null is then passed on.
        val stopPoint = favorite.stopPoint?.let {
            StopPoint(StopPointInfo().apply {
                id = it.id
                lat = it.lat
                lon = it.lon
                name = it.name
                wheelchairBoarding = it.wheelchairBoarding
                existingElevator = it.existingElevator
            })
        }
        val line = favorite.line?.toLine()
        when (favorite.favoriteType) {
            // Line, stop point and direction favorites open departures for one stop point. The
            // direction type name and direction name are passed, and either may be null.
            FavoriteType.LINE_STOPPOINT_DIRECTION -> {
                NextDeparturesNavigationHelper.launchFragment(
                    activity,
                    activity.navController,
                    line,
                    stopPoint,
                    favorite.direction?.type?.name,
                    favorite.direction?.name,
                    null,
                    null
                )
            }

            else -> {
                // Every other type is keyed on the start stop area and the destination stop area.
                // Missing values are passed as null.
                NextDeparturesNavigationHelper.launchFragment(
                    activity,
                    activity.navController,
                    line,
                    stopArea?.id,
                    stopArea?.name,
                    stopArea?.lat,
                    stopArea?.lon,
                    stopArea?.existingElevator,
                    toStopArea?.id,
                    toStopArea?.name,
                    null,
                    null
                )
            }
        }
    }

    private fun onGenericClick(favorite: IFavoriteSchedule<Any>, activity: MainCalbeRio) {
        // Stop-area favorites skip the timetable, even without realtime departures.
        if (favorite.favoriteType == FavoriteType.STOPAREA) {
            launchNextDepartureForTrains(favorite, activity)
        } else {
            val stopArea = favorite.findActualStartStopArea()
            // A missing id or name becomes an empty string, while coordinates and elevator stay
            // nullable. The real-time reference, stop name and direction type come from the stop
            // point and direction.
            JourneyTimeTableNavigationHelper.launchFragment(
                activity, favorite.line.toLine(),
                departureStopAreaId = stopArea?.id ?: "", departureStopAreaName = stopArea?.name ?: "", elevator = stopArea?.existingElevator,
                departureStopAreaLat = stopArea?.lat, departureStopAreaLon = stopArea?.lon,
                directionDestinationStopAreaId = favorite.toStopArea?.id ?: "",
                directionDestinationStopAreaName = favorite.toStopArea?.name ?: "",
                directionPlaceName = favorite.destinationName, realTimeApiMonitoringRef = favorite.stopPoint?.id ?: "",
                realTimeApiStopPlaceName = favorite.stopPoint?.name ?: "", realTimeApiDirectionType = favorite.direction?.type?.name ?: ""
            )
        }

    }

    private fun launchNextDepartureForTrains(favorite: IFavoriteSchedule<Any>, activity: MainCalbeRio) {
        // Nothing happens when the favorite has no stop area. No line is passed, only the stop
        // area's id, name, elevator and coordinates.
        favorite.stopArea?.let {
            NextDeparturesNavigationHelper.launchFragment(
                activity as FragmentActivity,
                activity.navController,
                null,
                stopAreaId = it.id,
                stopAreaName = it.name,
                elevator = it.existingElevator,
                stopAreaLat = it.lat,
                stopAreaLon = it.lon
            )
        }
    }
}
