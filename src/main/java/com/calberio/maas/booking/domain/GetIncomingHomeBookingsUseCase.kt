/*
 * Builds the home-screen list of incoming bookings. Without a connected user it returns an error
 * before calling the booking repository; otherwise it maps each booking to a home item, skips ones
 * that fail, and puts an incoming header first when any remain.
 */
package com.calberio.maas.booking.domain

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.IncomingTripsItemHeader
import com.calberio.maas.booking.data.model.toHomeBookingItem
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.maas.data.bookings.BookingRepository
import com.calberio.sdk.data.commons.RequireUserException

class GetIncomingHomeBookingsUseCase(
    private val repository: BookingRepository,
    private val tokenRepository: TokenRepository
) {

    suspend operator fun invoke(): Result<List<HomeItem>> {

        if (!tokenRepository.hasConnectedUser()) {
            return Result.Error(
                RequireUserException(
                    "Incoming bookings needs user authentication which it currently doesn't have. Aborting."
                )
            )
        }

        val res = repository.getIncomingBookings()
        // A repository error is returned unchanged; any other result is treated as Success.
        if (res is Result.Error) return res
        val bookings = (res as Result.Success).data
        val items = bookings.mapNotNull { booking ->
            try {
                booking.toHomeBookingItem()
            } catch (exception: Exception) {
                Timber.parser<Booking>(exception, data = booking)
                null
            }
        }.toMutableList<HomeItem>()

        // An empty list gets no header, so the result is then an empty Success.
        if (items.isNotEmpty()) {
            items.add(0, IncomingTripsItemHeader(R.string.maas_bookings_incoming))
        }

        return Result.Success(items)
    }

}
