/*
 * Holds one booking as immutable data: dates, operator, vehicle, addresses, positions, route
 * shapes, price and payment details, plus a booking status and a separate trip status. There are
 * no methods, so equality and copying come from the generated data-class members.
 */
package com.calberio.model.maas.data.booking

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.maas.data.GearBoxType
import com.calberio.model.maas.data.Price
import java.util.Date

/**
 * Only id, mode, brand, startDate, status, typeActions and shapes are non-null. The last two
 * parameters default to null, so callers may omit them.
 */
data class Booking(
    val endDate: Date?,
    val id: String,
    val reference: String?,
    val mode: String,
    val brand: AppNetwork.Operator,
    val startDate: Date,
    val driverName: String?,
    val vehicle: Vehicle?,
    val status: Status,
    val tripStatus: TripStatus?,
    val typeActions: List<Action>,
    // Information sur le départ
    val startAddress: String?,
    val endAddress: String?,

    val startPosition: LatLng?,
    val endPosition: LatLng?,

    val shapes: List<String>,
    val price: Price?,
    val profile: String?,
    val sourceOfPayment: String?,

    val paymentMeans: PaymentMeans?,
    val paymentBy: Payment?,
    val startStationName: String? = null,
    val passengers: Int? = null,
    ) {

    /**
     * Unlike the booking's single sourceOfPayment string, this holds a list of sources with an
     * integer amount and its currency code.
     */
    data class PaymentMeans(
        val sourceOfPayment: List<String>,
        val amount: Int,
        val currencyCode: String
    )

    enum class Status {
        REQUESTED,
        ONGOING,
        PAUSED,
        CONFIRMED,
        PAST,
        CANCELED,
    }

    /**
     * Nullable on the booking and kept apart from Status, so a booking can exist with no trip
     * state.
     */
    enum class TripStatus {
        DRIVER_COMING,
        DRIVER_AT_PICK_UP,
        CLIENT_ON_BOARD,
        FINISHED,
        CANCELED
    }

    enum class Payment {
        CALBERIO,
        PROVIDER
    }

    /**
     * The last five fields default to null, so a vehicle can be built from the first ten alone.
     */
    data class Vehicle(
        val category: String?,
        val engineType: String?,
        val brand: String?,
        val photo: String?,
        val id: String?,
        val name: String?,
        val model: String?,
        val description: String?,
        val plate: String?,
        val position: LatLng?,
        val seats: Int? = null,
        val gearboxType: GearBoxType? = null,
        val childSeat: Boolean? = null,
        val utility: Boolean? = null,
        val type: String? = null
    )
}
