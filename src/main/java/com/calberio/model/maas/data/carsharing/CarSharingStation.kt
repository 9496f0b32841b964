package com.calberio.model.maas.data.carsharing

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.maas.data.Vehicle
import java.util.Date

/**
 * A car sharing station with the vehicles free between start and end (the searched window).
 */
data class CarSharingStation(
    val id: String,
    val name: String?,
    val operator: AppNetwork.Operator,
    val label: String?,
    val latLng: LatLng,
    val vehicles: List<Vehicle>,
    val start: Date,
    val end: Date
)
