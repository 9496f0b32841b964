/*
 * Streams paged past bookings as display items, with year headers between them. Each page of
 * bookings is mapped to items, and then separators are worked out from each neighbouring pair.
 */
package com.calberio.maas.booking.domain

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import com.calberio.maas.booking.data.model.BookingItem
import com.calberio.maas.booking.data.model.toBookingItem
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.maas.data.booking.Booking
import com.calberio.repository.maas.data.bookings.BookingRepository
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetPastBookingsUseCase internal constructor(private val repository: BookingRepository) {

    operator fun invoke(): Flow<PagingData<BookingItem>> = repository.getPastBookings()
        .map { pagingData -> pagingData.map(Booking::toBookingItem) }
        .map { pagingData ->
            // Insert a year header whenever a booking belongs to an earlier year than the one before it
            pagingData.insertSeparators { before, after ->
                if (after == null) null
                else {
                    val afterYear = Calendar.getInstance().apply { time = after.startDate }.get(Calendar.YEAR)
                    // When there is no item before, the calendar keeps the current time, so the
                    // first item is compared with the current year.
                    val beforeYear = Calendar.getInstance().apply { before?.startDate?.let { time = it } }.get(Calendar.YEAR)

                    // With no item before it, the first booking gets a header only if it comes
                    // from a year earlier than the current one. Later bookings get one only when
                    // their year is lower than the previous item's.
                    if (before == null && afterYear < beforeYear) BookingItem.Header(StringResource(afterYear.toString()))
                    else if (afterYear < beforeYear && before != null) BookingItem.Header(StringResource(afterYear.toString()))
                    else null
                }
            }
        }
}
