/*
 * Turns a Place into a ProximityItem for the around-me list. The entry point looks up the place's
 * operator by brandId and splits its typeActions into a primary action, a list of secondary
 * actions and a tertiary action. It also works out which filter categories the place falls under,
 * then hands all of these to a converter chosen by the place's subtype. Categories come from
 * picking the filter Type class that matches the subtype and keeping each filter whose types of
 * that class accept the place. ExternalLocation is rejected with UnsupportedOperationException in
 * both subtype dispatches.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity

import android.content.res.Resources

import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.homearoundme.domain.toLineStopPoint
import com.calberio.homearoundme.domain.toRideSharingStation
import com.calberio.homearoundme.domain.toLineStopArea
import com.calberio.homearoundme.domain.toPointOfSale
import com.calberio.homearoundme.domain.toRideSharingAd
import com.calberio.homearoundme.domain.toPointOfInterest
import com.calberio.homearoundme.domain.toGroupedPoint
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.layouts.ProximityFilters.Type
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place

/**
 * operator is null when brandId has no entry in operators. resources is passed on only for
 * BikePark and RideSharingAd, and fetchedMoreInfo (false by default) only for Park,
 * ChargingStation and CarSharingStation.
 */
fun Place.toProximityItem(resources: Resources, operators: Map<String, AppNetwork.Operator>, proximities: List<ProximityFilters>, distance: Int, fetchedMoreInfo: Boolean = false): ProximityItem {
    val operator = operators[brandId]
    // The Triple holds the first PRIMARY action, every SECONDARY action in list order, and the
    // first TERTIARY action. For example, [SECONDARY a, PRIMARY b, PRIMARY c] gives (b, [a],
    // null). A null typeActions gives (null, empty list, null).
    val actions = typeActions?.let {
        Triple(
            it.firstOrNull { action -> action.type == Action.Type.PRIMARY },
            it.filter { action -> action.type == Action.Type.SECONDARY },
            it.firstOrNull { action -> action.type == Action.Type.TERTIARY },
        )
    } ?: Triple(null, emptyList(), null)

    // There is one category per matching filter, so the list may be empty or hold the same
    // category twice if two filters share it.
    val typeProximity = getPlaceCategories(proximities)

    // Binding this to place lets each branch use the smart-cast subtype. GroupedPoint also passes
    // its own modes.
    return when (val place = this) {
        is Place.BikePark -> place.toBikePark(resources, distance, operator, actions, typeProximity)
        is Place.BikeRentalAgency -> place.toBikeRentalAgency(distance, operator, actions, typeProximity)
        is Place.BikeSharingStation -> place.toBikeSharingStation(distance, operator, actions, typeProximity)
        is Place.KickScooterStation -> place.toKickScooterStation(distance, operator, actions, typeProximity)
        is Place.ClusteredLineStopPoint -> place.toLineStopPoint(distance, operator, actions, typeProximity)
        is Place.StopPointWithSchedules -> place.toLineStopPoint(distance, operator, actions, typeProximity)
        is Place.Park -> place.toPark(distance, operator, actions, typeProximity, fetchedMoreInfo)
        is Place.ParkAndRide -> place.toParkAndRide(distance, operator, actions, typeProximity)
        is Place.RideSharingStation -> place.toRideSharingStation(distance, operator, actions, typeProximity)
        is Place.RideSharingPark -> place.toRideSharingPark(distance, operator, actions, typeProximity)
        is Place.StopArea -> place.toLineStopArea(distance, operator, actions, typeProximity)
        is Place.StopPoint -> place.toLineStopPoint(distance, operator, actions, typeProximity)
        is Place.PointOfSale -> place.toPointOfSale(distance, operator, actions, typeProximity)
        is Place.SecureBikePark -> place.toSecureBikePark(distance, operator, actions, typeProximity)
        is Place.FreeFloatingVehicle -> place.toFreeFloatingVehicle(distance, operator, actions, typeProximity)
        is Place.RideSharingAd -> place.toRideSharingAd(resources, distance, operator, actions, typeProximity)
        is Place.ChargingStation -> place.toChargingStation(distance, operator, actions, typeProximity, fetchedMoreInfo)
        is Place.CarSharingStation -> place.toCarSharingStation(distance, operator, actions, typeProximity, fetchedMoreInfo)
        is Place.PointOfInterest -> place.toPointOfInterest(distance, operator, actions, typeProximity)
        is Place.GroupedPoint -> place.toGroupedPoint(distance, operator, actions, typeProximity, place.modes)
        is Place.ExternalLocation -> throw UnsupportedOperationException()
    }
}

/**
 * StopPointWithSchedules and StopPoint both map to Type.StopPoint. The chosen class limits the
 * check to filter types that are instances of it.
 */
private fun Place.getPlaceCategories(proximities: List<ProximityFilters>) = filterProximityInstance(
    proximities,
    when (this) {
        is Place.BikePark -> Type.BikePark::class.java
        is Place.BikeRentalAgency -> Type.BikeRentalAgency::class.java
        is Place.BikeSharingStation -> Type.BikeSharingStation::class.java
        is Place.KickScooterStation -> Type.KickScooterStation::class.java
        is Place.ClusteredLineStopPoint -> Type.ClusteredLineStopPoint::class.java
        is Place.StopPointWithSchedules -> Type.StopPoint::class.java
        is Place.Park -> Type.Park::class.java
        is Place.ParkAndRide -> Type.ParkAndRide::class.java
        is Place.RideSharingStation -> Type.RideSharingStation::class.java
        is Place.RideSharingPark -> Type.RideSharingPark::class.java
        is Place.StopArea -> Type.StopArea::class.java
        is Place.PointOfSale -> Type.PointOfSale::class.java
        is Place.SecureBikePark -> Type.SecureBikePark::class.java
        is Place.FreeFloatingVehicle -> Type.FreeFloatingVehicle::class.java
        is Place.RideSharingAd -> Type.RideSharingAd::class.java
        is Place.ChargingStation -> Type.ChargingStation::class.java
        is Place.CarSharingStation -> Type.CarSharingStation::class.java
        is Place.PointOfInterest -> Type.PointOfInterest::class.java
        is Place.StopPoint -> Type.StopPoint::class.java
        is Place.GroupedPoint -> Type.GroupedPoint::class.java
        is Place.ExternalLocation -> throw UnsupportedOperationException()
    }
)

// Keeps the category of every filter having at least one type of the given class that matches this place
private fun <T : Type> Place.filterProximityInstance(proximities: List<ProximityFilters>, clazz: Class<T>) = proximities
    .filter { item ->
        item.types.filterIsInstance(clazz).any {
            // For the mode-based types, a filter accepts the place when the place's mode is a key
            // in its modes map. The safe cast yields null when the place is another subtype, so
            // the result then depends on whether null is a key. A FreeFloatingVehicle filter also
            // accepts the place when one of its operators has an id equal to brandId. For example,
            // a filter with modes {SCOOTER} and operator id x accepts a bike whose brandId is x.
            // Other types accept the place just by being present.
            when (it) {
                is Type.ClusteredLineStopPoint -> it.modes.containsKey((this as? Place.ClusteredLineStopPoint)?.mode)
                is Type.FreeFloatingVehicle -> it.modes.containsKey((this as? Place.FreeFloatingVehicle)?.mode)
                        || it.operators.keys.map(AppNetwork.Operator::id).contains((this as? Place.FreeFloatingVehicle)?.brandId)
                is Type.StopArea -> it.modes.containsKey((this as? Place.StopArea)?.mode)
                is Type.StopPoint -> it.modes.containsKey((this as? Place.StopPoint)?.modes)
                else -> true
            }
        }
    }
    .map(ProximityFilters::category)
