package com.calberio.tod.domain.searchdelegate

import androidx.annotation.VisibleForTesting
import com.calberio.model.core.data.place.Poi
import com.calberio.sdk.result.Event
import com.calberio.tod.data.TodDataState
import com.calberio.tod.data.TodState
import com.calberio.tod.data.TodZoneDetails
import com.`is`.android.sharedextensions.toDateFromIso8601Expanded
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.update

/**
 * TOD zone details success applier
 *
 * Applies the [details] zone details
 * @param details the zone details
 * @param from the optional origin
 * @param to the optional destination
 * @param bookingId the optional bookingId
 * @param date the optional time in iso 8601 format
 * @param fresh forwarded to the pickup points loading
 */
@VisibleForTesting
internal suspend fun TodFlexibleSearchDelegate.applyZoneDetails(
    details: TodZoneDetails,
    from: Poi?,
    to: Poi?,
    bookingId: String?,
    date: String?,
    fresh: Boolean
) {
    // The address step is skipped only when both origin and destination are given; one alone still
    // starts at the origin step.
    skipAddressStep = from != null && to != null
    this.bookingId = bookingId
    when {
        from != null && to != null -> {
            _state.update {
                TodState.TodSearch(
                    details,
                    from,
                    to,
                    bookingId = bookingId
                )
            }
            // A date that is null or fails to parse leaves the search without dates and posts no
            // zone success event here.
            date?.toDateFromIso8601Expanded()?.let { time ->
                (state.value as? TodState.TodSearch)?.let { search ->
                    _state.update { search.copy(dates = persistentListOf(time)) }
                    // Posted after the dates are set, so observers of the event read a search
                    // state that already holds the parsed time.
                    _dataState.postValue(Event(TodDataState.Success.ZoneSuccess))
                }
            }
        }

        else -> {
            _state.update { TodState.TodFromAddress(details) }
            _dataState.postValue(Event(TodDataState.Success.ZoneSuccess))
            // Pickup points are loaded only on the address path; with both ends given, the search
            // step has no use for them.
            getPickupPoints(details, fresh)
        }
    }
}
