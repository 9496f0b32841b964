/*
 * Declares the on-demand trip operations callers use (search, booking, virtual booking and search
 * form lookup), each returning a Result instead of throwing.
 */
package com.calberio.repository.maas.data.tod

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.model.maas.data.tod.TodTrip
import com.calberio.model.maas.data.tod.TodType
import com.calberio.repository.maas.data.bookings.BookTodRequest
import com.calberio.repository.maas.data.bookings.BookVirtualTodRequest
import java.util.Date

interface TodRepository {
    /**
     * Yields domain TodTrip items, unlike the remote source, which returns the raw search
     * response.
     */
    suspend fun searchTodTrips(start: TodLocation, end: TodLocation, dates: List<Date>, passengers: Int, isPrm: Boolean, bookingId: String?): Result<List<TodTrip>>
    suspend fun bookTod(request: BookTodRequest): Result<String>
    suspend fun searchTodForm(todType: TodType): Result<TodForm>
    suspend fun bookVirtualTod(request: BookVirtualTodRequest): Result<String>
}
