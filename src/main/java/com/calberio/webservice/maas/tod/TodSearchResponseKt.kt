/*
 * Turns a transport-on-demand search answer into TodTrip values, with two nested try blocks. A
 * failing quote drops only itself, and a failing trip drops the trip. A trip whose quotes all fail
 * is still kept, with an empty quote list.
 */
@file:JvmName("TodSearchResponseKt")

package com.calberio.webservice.maas.tod

import com.calberio.log.Timber
import com.calberio.model.maas.data.tod.TodTrip

/**
 * One trip per requested pickup time. A quote missing an id or a time is logged and skipped; a
 * trip without pickup time is skipped the same way.
 */
fun TodSearchResponse.toTodTrips(): List<TodTrip> = todTrips.mapNotNull { trip ->
    try {
        // A null pickupTime throws here and is caught by the outer block.
        TodTrip(
            requestedTime = trip.pickupTime!!,
            provider = trip.provider,
            quotes = trip.quotes.mapNotNull { quote ->
                try {
                    // Search id, quote id, pickup and drop-off are required, while the walking
                    // minutes may be null. A missing location or label becomes an empty string.
                    TodTrip.Quote(
                        searchId = quote.searchId!!,
                        quoteId = quote.quoteId!!,
                        pickup = quote.pickupTime!!,
                        dropOff = quote.dropoffTime!!,
                        walkBefore = quote.walkMinutesToPickup,
                        walkAfter = quote.walkMinutesAfterDropoff,
                        pickupLocation = quote.pickupLocation?.label.orEmpty(),
                        dropOffLocation = quote.dropoffLocation?.label.orEmpty()
                    )
                } catch (e: Exception) {
                    // Quote-level log, tagged with the Quote class name.
                    Timber.parser(TodSearchResponse.TodTripsResponse.Quote::class.simpleName ?: "Unknown", quote, Exception(e))
                    null
                }
            }
        )
    } catch (e: Exception) {
        // Trip-level log, tagged with the TodTripsResponse class name.
        Timber.parser(TodSearchResponse.TodTripsResponse::class.simpleName ?: "Unknown", trip, Exception(e))
        null
    }
}
