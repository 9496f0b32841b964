/*
 * Searches TOD trips between two locations for the given dates, passenger count, isPrm flag and
 * optional booking id. It checks the inputs first and then maps the repository's answer, so an
 * empty success becomes a NoDataException error.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.maas.data.tod.TodTrip
import com.calberio.repository.maas.data.tod.TodLocation
import com.calberio.repository.maas.data.tod.TodRepository
import com.calberio.sdk.data.commons.NoDataException
import java.security.InvalidParameterException
import java.util.Date

class SearchTodTripUseCase(private val repository: TodRepository) {

    suspend operator fun invoke(
        start: TodLocation?,
        end: TodLocation?,
        dates: List<Date>,
        passengers: Int,
        isPrm: Boolean,
        bookingId: String?
    ): Result<List<TodTrip>> {
        // A null start or end returns an InvalidParameterException error before the repository is
        // called.
        start ?: return Result.error(InvalidParameterException())
        end ?: return Result.error(InvalidParameterException())
        val result = repository.searchTodTrips(start, end, dates, passengers, isPrm, bookingId)
        return when (result) {
            is Result.Success -> {
                val data = result.data
                // For example, a success with an empty list becomes Error(NoDataException), and a
                // list of one trip comes back as a success with that same list.
                if (data.isEmpty()) Result.error(NoDataException()) else Result.success(data)
            }
            is Result.Error -> result
        }
    }
}
