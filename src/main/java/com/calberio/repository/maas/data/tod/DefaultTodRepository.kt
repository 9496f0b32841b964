/*
 * Passes trip search, booking and form lookup through to a remote data source and returns its
 * Result values. Search responses and forms are converted to model types here. The two booking
 * calls return the remote result unchanged.
 */
package com.calberio.repository.maas.data.tod

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map
import com.calberio.model.maas.data.tod.TodForm
import com.calberio.model.maas.data.tod.TodTrip
import com.calberio.model.maas.data.tod.TodType
import com.calberio.repository.maas.data.bookings.BookTodRequest
import com.calberio.repository.maas.data.bookings.BookVirtualTodRequest
import com.calberio.webservice.maas.tod.toTodForm
import com.calberio.webservice.maas.tod.toTodTrips

import java.util.Date

internal class DefaultTodRepository(
    private val remote: TodRemoteDataSource
) : TodRepository {

    override suspend fun searchTodTrips(
        start: TodLocation,
        end: TodLocation,
        dates: List<Date>,
        passengers: Int,
        isPrm: Boolean,
        bookingId: String?
    ): Result<List<TodTrip>> {
        // All arguments go to the remote search as given, and the search response held in the
        // result is mapped to a list of trips.
        return remote.searchTodTrips(start, end, dates, passengers, isPrm, bookingId)
            .map { todSearchResponse -> todSearchResponse.toTodTrips() }
    }

    /**
     * The String in the result comes straight from the remote booking call.
     */
    override suspend fun bookTod(request: BookTodRequest): Result<String> {
        return remote.bookTod(request)
    }

    override suspend fun bookVirtualTod(request: BookVirtualTodRequest): Result<String> {
        return remote.bookVirtualTod(request)
    }

    override suspend fun searchTodForm(todType: TodType): Result<TodForm> {
        val result = remote.searchTodForm(todType)
        // Errors return early, so the cast below expects a Success. The cast sits inside the try,
        // so any other result kind would also end up as an Error.
        if (result is Result.Error) return result
        // A form that cannot be converted is reported as an error result
        return try {
            Result.Success((result as Result.Success).data.toTodForm())
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
