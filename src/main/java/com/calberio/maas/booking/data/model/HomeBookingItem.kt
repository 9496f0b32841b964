/*
 * Represents a booking as a card in a home list and converts a Booking into that card. Identity
 * for list diffing rests on the booking id, while content equality covers every constructor field.
 */
package com.calberio.maas.booking.data.model

import com.calberio.core.data.transport.getModeName
import com.calberio.core.feature.home.HomeItem
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.maas.data.booking.Booking
import java.util.Date

data class HomeBookingItem(
    val brand: AppNetwork.Operator,
    val startDate: Date,
    val endDate: Date?,
    val id: String,
    val vehicle: String,
    val status: Booking.Status,
    val mode: Int,
    override val cardOptions: HomeItem.CardOptions? = null
) : HomeItem(), HomeItem.Card {

    /**
     * Two items count as the same entry only when both are bookings with equal ids, whatever their
     * other fields.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean =
        newItem is HomeBookingItem && id == newItem.id

    /**
     * Content is compared across all fields, so a status or date change on the same booking is
     * reported as a content change.
     */
    override fun hasTheSameContentAs(newItem: HomeItem): Boolean =
        newItem is HomeBookingItem && this == newItem
}

/**
 * A booking without a vehicle gets an empty vehicle string, and cardOptions stays at its null
 * default.
 */
fun Booking.toHomeBookingItem(): HomeBookingItem =
    HomeBookingItem(
        id = id,
        brand = brand,
        vehicle = vehicle?.name.orEmpty(),
        status = status,
        startDate = startDate,
        endDate = endDate,
        mode = Modes.fromEnumNullable(mode)?.getModeName()!!
    )
