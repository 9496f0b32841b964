/*
 * Converts a Booking into the IncomingCard shown by the home booking panels. The date and hour
 * texts come from BookingExt and depend on the booking's status, startDate and endDate.
 */
@file:JvmName("GetIncomingBookingsUseCaseKt")

package com.calberio.maas.booking.domain.home

import com.calberio.core.R
import com.calberio.core.data.transport.getModeName
import com.calberio.homearoundme.widgets.maas.ui.IncomingCard
import com.calberio.maas.booking.ui.BookingExt
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.booking.Booking
import com.ncapdevi.fragnav.NavigationFragment

fun Booking.toIncomingCard(action: (NavigationFragment) -> Unit): IncomingCard {
    val dateString = BookingExt.dateString(status, startDate, endDate)
    // The result is destructured into the hour text and the value passed on as secondDate.
    val (hourString, secondDateResource) = BookingExt.hourString(status, startDate, endDate)
    // Ongoing bookings with an end date show no "at" prefix before the date
    val collapseSecondDate = status == Booking.Status.ONGOING && endDate != null

    // A missing mode name, logo URL or primary color makes the non-null assertions throw. Both use
    // cases catch this and skip the booking. Non-ongoing bookings, and ongoing ones without an
    // endDate, keep R.string.at as dateAbbrev.
    return IncomingCard(
        bookingId = id,
        title = brand.name.orEmpty(),
        subTitle = StringResource(Modes.fromEnumNullable(mode)?.getModeName()!!),
        date = dateString,
        dateAbbrev = R.string.at.takeIf { !collapseSecondDate },
        hour = hourString,
        secondDate = secondDateResource,
        brandIconUrl = brand.logoUrl!!,
        brandPrimaryColor = brand.primaryColor!!,
        action = action
    )
}
