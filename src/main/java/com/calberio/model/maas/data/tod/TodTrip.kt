package com.calberio.model.maas.data.tod

import java.util.Date

/**
 * The quotes answered for one requested pickup time; quotes may be empty.
 */
data class TodTrip(
    val requestedTime: Date,
    val provider: String?,
    val quotes: List<Quote>
) {
    /**
     * A bookable proposal: pickup and drop-off times and places, and the walks (in minutes)
     * before and after.
     */
    data class Quote(
        val searchId: String,
        val quoteId: String,
        val pickup: Date,
        val dropOff: Date,
        val walkBefore: Int?,
        val walkAfter: Int?,
        val pickupLocation: String,
        val dropOffLocation: String
    )
}
