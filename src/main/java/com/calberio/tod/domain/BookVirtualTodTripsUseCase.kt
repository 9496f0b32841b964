/*
 * Books a virtual TOD trip on one line and direction between two points, for the chosen pickup
 * times and passenger count. The POIs are turned into stop points and the times into ISO-8601
 * strings, and these go into one BookVirtualTodRequest. On success it returns the booking id
 * paired with the operator id that was passed in. An error Result from the repository is unwrapped
 * through the thrown MonadicComprehensionError. Any other throwable becomes Result.error.
 */
package com.calberio.tod.domain

import com.calberio.core.utilities.result.MonadicComprehensionContext
import com.calberio.core.utilities.result.MonadicComprehensionError
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.model.core.data.transport.Direction
import com.calberio.repository.maas.data.bookings.BookVirtualTodRequest
import com.calberio.repository.maas.data.tod.TodRepository
import com.calberio.sdk.result.CoroutinesDispatcherProvider
import com.`is`.android.sharedextensions.toIso8601ExpandedString
import kotlinx.coroutines.withContext

class BookVirtualTodTripsUseCase(
    private val repository: TodRepository,
    private val dispatcherProvider: CoroutinesDispatcherProvider,
) {

    suspend operator fun invoke(
        operatorId: String,
        lineId: String,
        direction: Direction.DirectionType,
        from: Poi,
        to: Poi,
        nbPassengers: Int,
        times: List<TodBookableTimesheetItem.TimeItem>,
    ): Result<Pair<String, String>> {
        // Building the request and calling the repository both run on the computation dispatcher,
        // and the Result is then handed back to the caller's coroutine.
        return withContext(dispatcherProvider.computation) {
            try {
                val context = MonadicComprehensionContext()
                val bookingId = context.abortOnError(
                    repository.bookVirtualTod(
                        BookVirtualTodRequest(
                            operatorId,
                            lineId,
                            direction.toString(),
                            from.toStopPoint(),
                            to.toStopPoint(),
                            times.toPickupDates(),
                            nbPassengers
                        )
                    )
                )
                Result.Success(bookingId to operatorId)
            } catch (e: MonadicComprehensionError) {
                e.err
            } catch (e: Throwable) {
                Result.error(e)
            }
        }
    }

    private fun List<TodBookableTimesheetItem.TimeItem>.toPickupDates(): List<String> {
        // Gives one string per time item, in the same order, and an empty list gives no pickup
        // dates.
        return map { it.pickupDateTime.toIso8601ExpandedString() }
    }

    private fun Poi.toStopPoint(): BookVirtualTodRequest.StopPoint {
        // Copies the POI's id and name and the latitude and longitude of its latLng.
        return BookVirtualTodRequest.StopPoint(
            id,
            name,
            latLng.latitude,
            latLng.longitude
        )
    }
}
