/*
 * Interface that gives each place kind its own Store, so a caller fetches, caches and refreshes a
 * place through that store's key. Most stores map an id string to one Place subtype.
 * pointsOfInterest is keyed by a POIQuery. The two departure stores use composite keys and wrap
 * their values in Result, so a failed fetch is delivered as a value instead of being thrown.
 */
package com.calberio.repository.place.data

import com.dropbox.android.external.store4.Store
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.place.GroupedPointTimeSchedule
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.LineInformation

/**
 * Read access to single places and their schedules, each as a store keyed by id (or by query).
 */
interface PlaceRepository {
    val kickScooterStation: Store<String, Place.KickScooterStation>
    val parkAndRide: Store<String, Place.ParkAndRide>
    val pointOfInterest: Store<String, Place.PointOfInterest>
    /**
     * All yields every point of interest, while Subcategory narrows the list to one category and
     * subcategory pair.
     */
    val pointsOfInterest: Store<POIQuery, List<Place.PointOfInterest>>
    val pointOfSale: Store<String, Place.PointOfSale>
    val rideSharingPark: Store<String, Place.RideSharingPark>
    val rideSharingStation: Store<String, Place.RideSharingStation>
    val secureBikePark: Store<String, Place.SecureBikePark>
    val clusteredLineStopPoint: Store<String, Place.ClusteredLineStopPoint>
    val stopArea: Store<String, Place.StopArea>
    val stopPoint: Store<String, Place.StopPoint>
    /**
     * Unlike the single-place stores around it, this one yields a list for each key.
     */
    val stopPointsInStopArea: Store<String, List<Place.StopPoint>>
    val stopPointLines: Store<String, List<Line>>
    /**
     * Schedules and line information come as a pair for the same key, and an error is emitted as a
     * Result.Error value.
     */
    val upcomingDepartures: Store<UpcomingDeparturesKey, Result<Pair<List<StopPointTimeSchedule>, List<LineInformation>>>>
    /**
     * The key includes modes, so the same grouped point asked for with other modes is a separate
     * cache entry.
     */
    val upcomingGroupedPointDepartures: Store<UpcomingGroupedPointDeparturesKey, Result<List<GroupedPointTimeSchedule>>>
    val bikeSharingStation: Store<String, Place.BikeSharingStation>
    val carSharingStation: Store<String, Place.CarSharingStation>
    val parking: Store<String, Place.Park>
    val chargingStation: Store<String, Place.ChargingStation>
    val freeFloatingVehicle: Store<String, Place.FreeFloatingVehicle>
    val bikePark: Store<String, Place.BikePark>
    val bikeRentalAgency: Store<String, Place.BikeRentalAgency>
    val groupedPoint: Store<String, Place.GroupedPoint>
}
