/*
 * Turns the repository's paged stream of active bookings into display items with section headers.
 * A first map converts each booking, then a second inserts a current header above a leading
 * ongoing booking and an incoming header where confirmed bookings begin, either at the top or
 * right after an ongoing one.
 */
package com.calberio.maas.booking.domain

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.calberio.log.Timber
import com.calberio.maas.R
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.booking.data.model.toBookingItem
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.maas.data.bookings.BookingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class GetActiveBookingsUseCase(private val repository: BookingRepository) {
    operator fun invoke(): Flow<PagingData<BookingItem>> = repository.getActiveBookings()
        .map {
            it.map { booking ->
                booking.toBookingItem().apply {
                    Timber.d("Mapped : $this")
                }
            }
        }
        .map { pagingData ->
            pagingData.insertSeparators { before, after ->
                if (after == null) {
                    // End of the list: no separator
                    return@insertSeparators null
                } else {
                    // before is null only at the top of the list, so the first item's status picks
                    // the header; a first item with any other status gets none.
                    if (before == null) {
                        when (after.status) {
                            Booking.Status.ONGOING -> BookingItem.Header(
                                StringResource(R.string.maas_bookings_current)
                            )
                            Booking.Status.CONFIRMED -> BookingItem.Header(
                                StringResource(R.string.maas_bookings_incoming)
                            )
                            else -> null
                        }
                    } else {
                        // Example: ONGOING, ONGOING, CONFIRMED gives a current header at the top
                        // and an incoming header before the third item, while CONFIRMED followed
                        // by ONGOING gets no header.
                        if (after.status == Booking.Status.CONFIRMED && before.status == Booking.Status.ONGOING) {
                            BookingItem.Header(StringResource(R.string.maas_bookings_incoming))
                        } else {
                            null
                        }
                    }
                }
            }
        }
}
