/*
 * Converts a domain Booking into a list row, copying its fields and exposing profile as
 * maasProProfileId.
 */
@file:JvmName("BookingItemKt")

package com.calberio.maas.booking.data.model

import com.calberio.core.data.transport.getModeName
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.maas.data.booking.Booking

/**
 * The !! throws NullPointerException whenever getModeName returns null for the booking's mode.
 */
fun Booking.toBookingItem() = BookingItem.Booking(
    brand = brand,
    startDate = startDate,
    endDate = endDate,
    id = id,
    status = status,
    maasProProfileId = profile,
    modeNameRes = Modes.fromEnumNullable(mode).getModeName()!!,
)
