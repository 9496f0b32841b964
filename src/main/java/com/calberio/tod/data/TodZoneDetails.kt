/*
 * Holds a zone's display data: parsed colours, a flat list of points and an optional operator.
 */
package com.calberio.tod.data

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.network.AppNetwork

data class TodZoneDetails(
    val id: String,
    val name: String,
    val zoneColor: Int,
    val fillColor: Int,
    val coordinates: List<LatLng>,
    val brand: AppNetwork.Operator?
)
