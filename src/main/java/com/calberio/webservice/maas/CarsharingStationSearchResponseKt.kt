/*
 * Maps a parsed station into the app's CarSharingStation, and JvmName keeps the Java facade class
 * named CarsharingStationSearchResponseKt.
 */
@file:JvmName("CarsharingStationSearchResponseKt")

package com.calberio.webservice.maas

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.maas.data.carsharing.CarSharingStation
import java.util.Date

/**
 * Throws NullPointerException when id, latitude or longitude is null, or when the provider has no
 * entry in brands.
 */
internal fun CarsharingStationSearchResponse.CarsharingStationResponse.toCarSharingStation(
    brands: Map<String, AppNetwork.Operator>,
    startDate: Date,
    endDate: Date
): CarSharingStation = CarSharingStation(
    id = this.id!!,
    name = name,
    operator = brands[this.operatorId]!!,
    label = this.location?.label,
    latLng = LatLng(this.location?.latitude!!, this.location?.longitude!!),
    vehicles = this.vehicles.map { it.toVehicle() },
    start = startDate,
    end = endDate
)
