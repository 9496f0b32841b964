/*
 * Maps a proximity type name from the layout into a ProximityFilters.Type by exact, case-sensitive
 * match. Types that filter by mode (StopPoint, ClusteredLineStopPoint, GroupedPoint,
 * FreeFloatingVehicle, StopArea) turn the given mode names into a map with every known mode set to
 * true, so all modes start selected. The other types get empty maps or no arguments. A name that
 * matches no branch throws NoWhenBranchMatchedException, which toLayoutModels catches to drop that
 * type.
 */
package com.calberio.webservice.core.data.layouts

import com.calberio.log.Timber
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.transport.Modes

// The proximity types of the layouts, moved out of LayoutItemsResponse.2.kt (whose layout mapping
// waits for its models) so that the network configuration (AppNetworkResponse.toAppNetwork) reads
// them; the filters start with no operator or sub-category, as ProximityFilters names them.
fun String.toProximityType(modes: List<String> = listOf()): ProximityFilters.Type = when (this) {
    "StopPoint" -> ProximityFilters.Type.StopPoint(
        modes = modes.mapNotNull { mode ->
            try {
                // !! turns an unmapped mode into an exception that drops only that mode. toMap
                // keeps one entry per mode, so repeated names collapse, and an empty modes list
                // gives an empty map.
                Modes.fromEnumNullable(mode)!! to true
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", mode, Exception(e))
                null
            }
        }.toMap(),
        operators = emptyMap(),
    )

    "Park" -> ProximityFilters.Type.Park(emptyMap())
    "ParkAndRide" -> ProximityFilters.Type.ParkAndRide(emptyMap())
    "ClusteredLineStopPoint" -> ProximityFilters.Type.ClusteredLineStopPoint(
        modes = modes.mapNotNull { mode ->
            try {
                // Same mode handling as StopPoint: each known mode is enabled, and unmapped ones
                // are logged and skipped.
                Modes.fromEnumNullable(mode)!! to true
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", mode, Exception(e))
                null
            }
        }.toMap(),
        operators = emptyMap(),
    )

    "BikeRentalAgency" -> ProximityFilters.Type.BikeRentalAgency(emptyMap())
    "RideSharingPark" -> ProximityFilters.Type.RideSharingPark(emptyMap())
    "PointOfInterest" -> ProximityFilters.Type.PointOfInterest(poiSubCategories = emptyMap())
    "ChargingStation" -> ProximityFilters.Type.ChargingStation()
    "CarSharingStation" -> ProximityFilters.Type.CarSharingStation(emptyMap())
    "GroupedPoint" -> ProximityFilters.Type.GroupedPoint(
        modes = modes.mapNotNull { mode ->
            try {
                // GroupedPoint takes only the mode map, with no operators argument.
                Modes.fromEnumNullable(mode)!! to true
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", mode, Exception(e))
                null
            }
        }.toMap(),
    )

    "RideSharingAd" -> ProximityFilters.Type.RideSharingAd(emptyMap())
    "BikePark" -> ProximityFilters.Type.BikePark(emptyMap())
    "TodZone" -> ProximityFilters.Type.TodZone()
    "BikeSharingStation" -> ProximityFilters.Type.BikeSharingStation(emptyMap())
    "PointOfSale" -> ProximityFilters.Type.PointOfSale()
    "FreeFloatingVehicle" -> ProximityFilters.Type.FreeFloatingVehicle(
        modes = modes.mapNotNull { mode ->
            try {
                // Free floating vehicles filter by mode like stop points, with operators starting
                // empty.
                Modes.fromEnumNullable(mode)!! to true
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", mode, Exception(e))
                null
            }
        }.toMap(),
        operators = emptyMap(),
    )

    "StopArea" -> ProximityFilters.Type.StopArea(
        modes = modes.mapNotNull { mode ->
            try {
                // StopArea builds its mode map the same way as StopPoint.
                Modes.fromEnumNullable(mode)!! to true
            } catch (e: Exception) {
                Timber.parser(String::class.simpleName ?: "Unknown", mode, Exception(e))
                null
            }
        }.toMap(),
        operators = emptyMap(),
    )

    "SecureBikePark" -> ProximityFilters.Type.SecureBikePark(emptyMap())
    "KickScooterStation" -> ProximityFilters.Type.KickScooterStation(emptyMap())
    "RideSharingStation" -> ProximityFilters.Type.RideSharingStation(emptyMap())
    "DisruptionPlace" -> ProximityFilters.Type.DisruptionPlace()
    else -> throw NoWhenBranchMatchedException("Type : $this not present")
}
