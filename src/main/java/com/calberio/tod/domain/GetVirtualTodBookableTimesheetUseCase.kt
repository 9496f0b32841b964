/*
 * Fetches the bookable timesheet of a virtual TOD line for a pickup point, a drop-off point and a
 * set of dates. It turns a success that holds no usable times into a NoDataException error.
 * Repository errors pass through unchanged.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.sdk.data.commons.NoDataException
import java.util.Date

class GetVirtualTodBookableTimesheetUseCase(private val repository: LineRepository) {

    suspend operator fun invoke(
        lineId: String,
        directionId: String,
        pickupPointId: String,
        dropOffPointId: String,
        dates: List<Date>,
    ): Result<List<TodBookableTimesheetItem>> {
        val result = repository.getTodLineBookableTimesheet(lineId, directionId, pickupPointId, dropOffPointId, dates)
        return when (result) {
            is Result.Success -> {
                result.data
                    .let {
                        // Gathers the times of every timesheet item into one list, to check
                        // whether any time can be booked at all.
                        val items = it.map { timesheet -> timesheet.times }.flatten()
                        // For example, two items that both have empty times give an empty list
                        // here and so an error, even though the item list is not empty.
                        if (it.isNotEmpty() && items.isNotEmpty()) Result.success(it)
                        else Result.error(NoDataException())
                    }
            }
            is Result.Error -> result
        }
    }
}
