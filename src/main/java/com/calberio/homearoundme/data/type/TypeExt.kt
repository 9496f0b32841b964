/*
 * Maps each proximity filter type to the Android resources used to show it: a label string, an
 * icon drawable and an optional color. Each of the three extension functions is an independent
 * `when` over the type's subclasses, so they share no state and can be called in any order. The
 * resource IDs are drawn from several modules' `R` classes: this module's, core, design and
 * `is`.android. None of the `when` expressions has an `else` branch, so the compiler checks that
 * each one covers every subtype. Adding a subtype to `ProximityFilters.Type` therefore fails
 * compilation here until all three functions handle it.
 */
package com.calberio.homearoundme.data.type

import com.calberio.homearoundme.R
import com.calberio.model.core.data.layouts.ProximityFilters

/**
 * Returns a string resource ID for the filter's label. Several subtypes share one label: StopArea,
 * StopPoint and ClusteredLineStopPoint all resolve to the stop-area string, JO2024ParkAndRide
 * shares a string with Parking, and JO2024BikePark shares one with BicycleParking. GroupedPoint
 * has its own label here even though getIconRes gives it the stop-area icon. The ChargingStation,
 * PointOfInterest and JO-related strings come from core's `R`, and the rest from this module's
 * `R`.
 */
fun ProximityFilters.Type.getNameRes(): Int = when (this) {
    is ProximityFilters.Type.StopArea,
    is ProximityFilters.Type.StopPoint,
    is ProximityFilters.Type.ClusteredLineStopPoint -> R.string.proximity_mode_stoparea
    is ProximityFilters.Type.CarSharingStation -> R.string.proximity_mode_carsharing
    is ProximityFilters.Type.Park -> R.string.proximity_mode_park
    is ProximityFilters.Type.ParkAndRide -> R.string.proximity_mode_parkandride
    is ProximityFilters.Type.RideSharingPark -> R.string.proximity_mode_ridesharingpark
    is ProximityFilters.Type.BikePark -> R.string.proximity_mode_bikepark
    is ProximityFilters.Type.BikeSharingStation -> R.string.proximity_mode_bikesharingstation
    is ProximityFilters.Type.KickScooterStation -> R.string.proximity_mode_kickscooter
    is ProximityFilters.Type.SecureBikePark -> R.string.proximity_mode_securebikepark
    is ProximityFilters.Type.BikeRentalAgency -> R.string.proximity_mode_bikerentalagency
    is ProximityFilters.Type.RideSharingStation -> R.string.proximity_mode_ridesharingstation
    is ProximityFilters.Type.PointOfSale -> R.string.proximity_mode_pointofsale
    is ProximityFilters.Type.RideSharingAd -> R.string.proximity_mode_ridesharing
    is ProximityFilters.Type.ChargingStation -> com.calberio.core.R.string.mode_charging_station
    is ProximityFilters.Type.TodZone -> R.string.proximity_mode_tod
    is ProximityFilters.Type.DisruptionPlace -> R.string.proximity_mode_constructions
    is ProximityFilters.Type.PointOfInterest -> com.calberio.core.R.string.poi_places
    is ProximityFilters.Type.GroupedPoint -> R.string.proximity_mode_group_point
    is ProximityFilters.Type.FreeFloatingVehicle -> R.string.around_me_free_floating
    is ProximityFilters.Type.JO2024Site -> com.calberio.core.R.string.poi_idfmjo
    is ProximityFilters.Type.JO2024ParkAndRide,
    is ProximityFilters.Type.Parking -> com.calberio.core.R.string.home_around_me_mode_filter_parkandride_jo
    is ProximityFilters.Type.JO2024BikePark,
    is ProximityFilters.Type.BicycleParking -> com.calberio.core.R.string.home_around_me_mode_filter_bikepark_jo
}

/**
 * Returns a drawable resource ID for the filter's icon, never null. GroupedPoint joins the
 * stop-area group, so all four stop-like types share one icon. ChargingStation reuses the
 * car-sharing-station drawable but gets its own color in getColorRes, so the two are told apart
 * only by tint. JO2024ParkAndRide and Parking share a drawable, as do JO2024BikePark and
 * BicycleParking, matching how their labels are paired in getNameRes.
 */
fun ProximityFilters.Type.getIconRes(): Int = when (this) {
    is ProximityFilters.Type.StopArea,
    is ProximityFilters.Type.StopPoint,
    is ProximityFilters.Type.GroupedPoint,
    is ProximityFilters.Type.ClusteredLineStopPoint -> com.`is`.android.R.drawable.ic_stoparea
    is ProximityFilters.Type.CarSharingStation -> com.calberio.core.R.drawable.ic_mode_carsharingstation
    is ProximityFilters.Type.Park -> com.calberio.core.R.drawable.ic_mode_park
    is ProximityFilters.Type.ParkAndRide -> com.calberio.core.R.drawable.ic_mode_parkandride
    is ProximityFilters.Type.RideSharingPark -> com.calberio.core.R.drawable.ic_mode_ride_sharing_park
    is ProximityFilters.Type.BikePark -> com.calberio.core.R.drawable.ic_mode_bike_park
    is ProximityFilters.Type.BikeSharingStation -> com.calberio.core.R.drawable.ic_mode_bikesharingstation
    is ProximityFilters.Type.KickScooterStation -> com.calberio.core.R.drawable.ic_kickscooter_station
    is ProximityFilters.Type.SecureBikePark -> com.calberio.core.R.drawable.ic_mode_secure_bike_park
    is ProximityFilters.Type.BikeRentalAgency -> com.calberio.core.R.drawable.ic_mode_bike_rental_agency
    is ProximityFilters.Type.RideSharingStation -> com.calberio.core.R.drawable.ic_mode_ridesharing_station
    is ProximityFilters.Type.PointOfSale -> com.calberio.core.R.drawable.ic_point_of_sale_black_24dp
    is ProximityFilters.Type.RideSharingAd -> com.`is`.android.R.drawable.ic_ridesharing_car
    is ProximityFilters.Type.ChargingStation -> com.calberio.core.R.drawable.ic_mode_carsharingstation
    is ProximityFilters.Type.TodZone -> com.calberio.core.R.drawable.ic_mode_tod
    is ProximityFilters.Type.DisruptionPlace -> com.calberio.core.R.drawable.ic_medium_construction
    is ProximityFilters.Type.PointOfInterest -> com.calberio.core.R.drawable.ic_mode_place
    is ProximityFilters.Type.FreeFloatingVehicle -> com.calberio.core.R.drawable.ic_mode_bike
    is ProximityFilters.Type.JO2024Site -> com.calberio.core.R.drawable.ic_poijo
    is ProximityFilters.Type.JO2024ParkAndRide,
    is ProximityFilters.Type.Parking -> com.calberio.core.R.drawable.ic_park_and_ride_jo
    is ProximityFilters.Type.JO2024BikePark,
    is ProximityFilters.Type.BicycleParking -> com.calberio.core.R.drawable.ic_bike_park_jo
}

/**
 * Returns a color resource ID, or null when no color is defined for the type, so callers must
 * handle null. Null is returned for StopArea, StopPoint, GroupedPoint, DisruptionPlace,
 * JO2024Site, ClusteredLineStopPoint and the four JO and parking types. For example, a Parking
 * value gets the park-and-ride JO label and icon from the other two functions but null here.
 * PointOfInterest is the only non-null color taken from core's `R`; all the others come from
 * design's `R`.
 */
fun ProximityFilters.Type.getColorRes(): Int? = when (this) {
    is ProximityFilters.Type.StopArea,
    is ProximityFilters.Type.StopPoint,
    is ProximityFilters.Type.GroupedPoint,
    is ProximityFilters.Type.DisruptionPlace,
    is ProximityFilters.Type.JO2024Site -> null
    is ProximityFilters.Type.CarSharingStation -> com.calberio.design.R.color.mode_carsharingstation
    is ProximityFilters.Type.Park -> com.calberio.design.R.color.mode_park
    is ProximityFilters.Type.ParkAndRide -> com.calberio.design.R.color.mode_parkandride
    is ProximityFilters.Type.RideSharingPark -> com.calberio.design.R.color.mode_ridesharing_park
    is ProximityFilters.Type.BikePark -> com.calberio.design.R.color.mode_bike_park
    is ProximityFilters.Type.BikeSharingStation -> com.calberio.design.R.color.mode_bikesharingstation
    is ProximityFilters.Type.KickScooterStation -> com.calberio.design.R.color.mode_kickscooter
    is ProximityFilters.Type.SecureBikePark -> com.calberio.design.R.color.mode_secure_bike_park
    is ProximityFilters.Type.BikeRentalAgency -> com.calberio.design.R.color.mode_bike_rental_agency
    is ProximityFilters.Type.RideSharingStation -> com.calberio.design.R.color.mode_ridesharingstation
    is ProximityFilters.Type.PointOfSale -> com.calberio.design.R.color.poi_point_of_sale
    is ProximityFilters.Type.RideSharingAd -> com.calberio.design.R.color.mode_ridesharing
    is ProximityFilters.Type.ChargingStation -> com.calberio.design.R.color.mode_charging_station
    is ProximityFilters.Type.TodZone -> com.calberio.design.R.color.mode_tod
    is ProximityFilters.Type.PointOfInterest -> com.calberio.core.R.color.poi_place
    is ProximityFilters.Type.FreeFloatingVehicle -> com.calberio.design.R.color.mode_bike
    is ProximityFilters.Type.ClusteredLineStopPoint -> null
    is ProximityFilters.Type.JO2024ParkAndRide,
    is ProximityFilters.Type.JO2024BikePark,
    is ProximityFilters.Type.BicycleParking,
    is ProximityFilters.Type.Parking -> null
}
