/*
 * Maps booking statuses and trip statuses to their display string resource ids. Each when is an
 * exhaustive expression, so adding an enum constant stops compilation until a matching branch is
 * added here.
 */
package com.calberio.maas.booking.data.model

import androidx.annotation.StringRes
import com.calberio.maas.R
import com.calberio.model.maas.data.booking.Booking

@StringRes
fun Booking.Status.getStatusName() = when(this) {
    Booking.Status.REQUESTED -> R.string.maas_booking_status_requested
    Booking.Status.ONGOING -> R.string.maas_booking_status_ongoing
    Booking.Status.PAUSED -> R.string.maas_booking_status_paused
    Booking.Status.CONFIRMED -> R.string.maas_booking_status_confirmed
    Booking.Status.PAST -> R.string.maas_booking_status_past
    Booking.Status.CANCELED -> R.string.maas_booking_status_canceled
}

@StringRes
fun Booking.TripStatus.getStatusName() = when(this) {
    Booking.TripStatus.DRIVER_COMING -> R.string.maas_booking_trip_status_driver_coming
    Booking.TripStatus.DRIVER_AT_PICK_UP -> R.string.maas_booking_trip_status_driver_at_pick_up
    Booking.TripStatus.CLIENT_ON_BOARD -> R.string.maas_booking_trip_status_client_on_board
    Booking.TripStatus.FINISHED -> R.string.maas_booking_trip_status_finished
    Booking.TripStatus.CANCELED -> R.string.maas_booking_trip_status_canceled
}
