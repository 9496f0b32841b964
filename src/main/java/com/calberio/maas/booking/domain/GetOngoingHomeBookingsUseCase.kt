/*
 * Builds the home screen's list of ongoing bookings for a signed-in user. It first checks the
 * token store, then loads the bookings, converts each one into a home item and puts a title header
 * at the top. A missing user or a repository error comes back as Result.Error. A booking that
 * fails to convert is logged and left out, so one bad record does not cost the whole list.
 */
package com.calberio.maas.booking.domain

import com.calberio.core.feature.home.HomeItem
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.OngoingTripsItemHeader
import com.calberio.maas.booking.data.model.toHomeBookingItem
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.maas.data.bookings.BookingRepository
import com.calberio.sdk.data.commons.RequireUserException

class GetOngoingHomeBookingsUseCase internal constructor(
    private val repository: BookingRepository,
    private val tokenRepository: TokenRepository,
) {

    suspend operator fun invoke(): Result<List<HomeItem>> {

        // This check runs before the repository call, so a signed-out user never triggers a
        // bookings request.
        if (!tokenRepository.hasConnectedUser()) {
            return Result.Error(
                RequireUserException(
                    "Incoming bookings needs user authentication which it currently doesn't have. Aborting."
                )
            )
        }

        // An error result is passed on as it is, so callers see the repository's own failure.
        return when (val bookingResult = repository.getOngoingBookings()) {

            is Result.Error -> bookingResult

            is Result.Success -> with(mutableListOf<HomeItem>()) {

                for (booking in bookingResult.data) {

                    // Bookings that fail to convert are logged and skipped
                    val item = try {
                        booking.toHomeBookingItem()
                    } catch (e: Exception) {
                        // The class's simple name tags the log entry and falls back to "Unknown"
                        // when there is none.
                        Timber.parser(Booking::class.simpleName ?: "Unknown", booking, Exception(e))
                        null
                    }
                    if (item != null) add(item)
                }

                // The header goes in only when at least one item survived conversion, so an empty
                // result stays an empty list.
                if (isNotEmpty()) add(
                    index = 0,
                    element = OngoingTripsItemHeader(
                        titleRes = R.string.maas_bookings_current
                    )
                )

                Result.Success(this)
            }
        }
    }
}
