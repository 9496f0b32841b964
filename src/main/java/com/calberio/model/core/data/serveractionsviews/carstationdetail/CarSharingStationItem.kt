package com.calberio.model.core.data.serveractionsviews.carstationdetail

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork

/**
 * The header of a car sharing station's vehicle list: the station, where it is and its operator.
 */
data class CarSharingStationItem(
    val id: String,
    val name: String,
    val address: String?,
    val latLng: LatLng,
    val brand: AppNetwork.Operator?
)
