/*
 * Extensions that read a TripParameter's type to give the departure and arrival times a search
 * sends, set the origin to the current position, and tell whether a search mixes modes.
 */
package com.`is`.android.domain.trip

import com.calberio.instantbase.model.trip.TripParameter
import java.util.Date

/** The trip starts where the device is: no origin is kept, the search uses the current position. */
fun TripParameter.setFromCurrentPosition() {
    from = null
}

/**
 * The departure time the search asks for: now for a trip leaving now, the chosen time for a
 * "leave at" trip, none for an "arrive by" trip.
 */
fun TripParameter.getDepartureTime(): Date? = when (type) {
    // A trip with no type is treated as leaving now.
    TripParameter.TripType.GONOW, null -> Date()
    // A "leave at" trip with no chosen time falls back to now.
    TripParameter.TripType.DEPARTURE -> departureTime ?: Date()
    TripParameter.TripType.ARRIVAL -> null
}

/** The arrival time the search asks for: only an "arrive by" trip has one. */
fun TripParameter.getArrivalTime(): Date? =
    if (type == TripParameter.TripType.ARRIVAL) arrivalTime else null

/** A trip mixes modes when the bike or the car is used besides the active transport modes. */
fun TripParameter.isMultimodalSearch(): Boolean =
    (isBikeActive || isCarActive) && activeModes.isNotEmpty()
