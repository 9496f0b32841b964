package com.calberio.model.maas.data

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action

/**
 * A vehicle a mobility provider offers for a search (car sharing, ride hailing), with its price
 * (an amount in hundredths of currency) and the actions it allows.
 */
data class Vehicle(
    val id: String,
    val provider: String,
    val category: String?,
    val location: Location?,
    val brand: String?,
    val model: String?,
    val name: String?,
    val description: String?,
    val pricingFormula: String?,
    val typeActions: List<Action>,
    val distance: Int?,
    val photo: String?,
    val seats: Int?,
    val type: String?,
    val gearboxType: GearBoxType?,
    val currency: String?,
    val price: Int?,
    val childSeat: Boolean?,
    val utility: Boolean?,
    val profile: String?,
    val engineType: String?,
    val quoteId: String?,
    val autonomy: Int? = null,
    val batteryLevel: Int? = null,
    val plate: String? = null
) {
    /**
     * Where the vehicle stands: the station it belongs to, its address label and position.
     */
    data class Location(
        val label: String?,
        val stationId: String,
        val latLng: LatLng
    )
}
