/*
 * Immutable value of one ride hailing offer, compared and copied field by field as a data class.
 * The dates, addresses, positions, price and profile are nullable, so code that reads an offer
 * must handle each of them being absent.
 */
package com.calberio.model.maas.data.ridehailing

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.maas.data.Price
import java.util.Date

/**
 * A ride hailing (taxi) offer for a searched ride: its quote id, vehicle, operator, the searched
 * start and end, the estimated arrival of the car and price.
 */
data class RideHailing(
    val id: String,
    val vehicle: Vehicle,
    val typeActions: List<Action>,
    val mode: Modes,
    val brand: AppNetwork.Operator,
    val startDate: Date?,
    val arrivalDate: Date?,
    val endAddress: String?,
    val endPosition: LatLng?,
    val shapes: List<String>,
    val startAddress: String?,
    val startPosition: LatLng?,
    val price: Price?,
    val profile: String?
) {
    /**
     * Nested so that it reads as RideHailing.Vehicle; its category may be null.
     */
    data class Vehicle(val category: String?)
}
