/*
 * Fetches the next departures for a saved favorite schedule and attaches them to it.
 * getNextDeparture picks one network request from the favorite's line id and type, using the
 * current network id for it. It then turns the HTTP response into a Result and hands back only
 * what getOrNull yields. getFavoriteNextDeparture stores that value on the favorite it was given
 * and returns the same object, so the caller's instance is changed. A null departure covers types
 * with no lookup, as well as failed or empty responses.
 */
package com.`is`.android.data.schedules.favorites

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.parseError
import com.`is`.android.Contents
import com.`is`.android.domain.NextDeparturesResponse
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType
import com.`is`.android.favorites.repository.local.domain.IFavoriteSchedule
import com.`is`.android.favorites.repository.local.domain.FavoriteSchedule

class FavoriteNextDepartureRepository(
    private val content: Contents,
    private val appNetworkManager: AppNetworkManager
) {
    /**
     * Mutates fav in place, and overwrites any earlier nextDeparture, including with null.
     */
    suspend fun getFavoriteNextDeparture(fav: FavoriteSchedule): FavoriteSchedule {
        val favoriteSchedule = fav.favoriteSchedule

        fav.nextDeparture = getNextDeparture(favoriteSchedule)
        return fav
    }

    suspend fun getNextDeparture(schedule: IFavoriteSchedule<Any>): NextDeparturesResponse? {
        val instantCoreService = content.instantCoreService
        // A favorite without a line id always takes the stop-area request, whatever its
        // favoriteType; the type only matters once a line id exists.
        val call = if (schedule.line.id == null) {
            instantCoreService.getSchedules(
                appNetworkManager.getNetwork().id,
                schedule.stopArea?.id,
                schedule.direction?.type?.name,
                null, null
            )
        } else {
            // Returning null here leaves call null, so no request is made and the method returns
            // null.
            when (schedule.favoriteType) {
                // These favorite types have no next-departure lookup
                null,
                FavoriteType.DISPLAY,
                FavoriteType.STATION,
                FavoriteType.TWO_STATIONS,
                FavoriteType.DIRECTION,
                FavoriteType.LINETIME -> null

                FavoriteType.LINE_STOPAREA_TO_STOPAREA -> {
                    // Passes the from and to stop areas; the last argument is an empty string.
                    instantCoreService.getSchedulesDirect(
                        appNetworkManager.getNetwork().id,
                        schedule.line.id,
                        schedule.fromStopArea?.id,
                        schedule.toStopArea?.id,
                        ""
                    )
                }
                FavoriteType.LINE_STOPAREA_DIRECTION -> {
                    instantCoreService.getSchedulesWithLine(
                        appNetworkManager.getNetwork().id,
                        schedule.line.id,
                        schedule.stopArea?.id,
                        schedule.direction?.type?.name,
                        null, null
                    )
                }
                FavoriteType.LINE_STOPAREA_DISPLAY -> {
                    instantCoreService.getSchedulesWithDisplayName(
                        appNetworkManager.getNetwork().id,
                        schedule.line.id,
                        schedule.stopArea?.id,
                        schedule.destinationName
                    )
                }
                FavoriteType.LINE_STOPAREA -> {
                    // Same endpoint as LINE_STOPAREA_DIRECTION, but with an empty string where the
                    // direction name would go.
                    instantCoreService.getSchedulesWithLine(
                        appNetworkManager.getNetwork().id,
                        schedule.line.id,
                        schedule.stopArea?.id,
                        "",
                        null, null
                    )
                }
                FavoriteType.LINE_STOPPOINT_DIRECTION -> {
                    instantCoreService.getSchedulesStopPointDirection(
                        appNetworkManager.getNetwork().id,
                        schedule.line.id,
                        schedule.stopPoint?.id,
                        schedule.direction?.type?.name,
                        null, null
                    )
                }
                // With a line id present, STOPAREA still uses the stop-area request, so the line
                // id is not sent.
                FavoriteType.STOPAREA -> {
                    instantCoreService.getSchedules(
                        appNetworkManager.getNetwork().id,
                        schedule.stopArea?.id,
                        schedule.direction?.type?.name,
                        null, null
                    )
                }
            }
        }

        // A successful response without body is reported as "no content"
        val result: Result<NextDeparturesResponse>? = call?.let { response ->
            if (!response.isSuccessful) {
                // Non-success statuses are turned into a Result by parseError; only what getOrNull
                // returns for it reaches the caller.
                response.parseError()
            } else {
                val body = response.body()
                if (body == null) {
                    // Example: HTTP 200 with a null body becomes Error(NoDataException, 204).
                    Result.Error(NoDataException(), 204)
                } else {
                    Result.Success(body)
                }
            }
        }
        // A null call short-circuits through the safe call, so getOrNull is never reached.
        return result?.getOrNull()
    }

}
