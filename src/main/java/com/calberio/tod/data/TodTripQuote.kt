/*
 * Models a trip option for one requested time: either a quote with pickup, drop-off and walk
 * details, or a placeholder when no quote was offered.
 */
package com.calberio.tod.data

import java.util.Date

sealed class TodTripQuote {
    abstract val requestedTime: Date
    abstract val provider: String?
    abstract val isShown: Boolean
    abstract val isSelected: Boolean

    /**
     * Placeholder for a requested time that got no quotes; it is neither shown nor selected unless
     * the caller sets those flags.
     */
    data class EmptyQuote(
        override val requestedTime: Date,
        override val provider: String?,
        override val isShown: Boolean = false,
        override val isSelected: Boolean = false
    ) : TodTripQuote()

    data class BaseQuote(
        override val requestedTime: Date,
        override val provider: String?,
        override val isShown: Boolean,
        override val isSelected: Boolean = false,
        val searchId: String,
        val quoteId: String,
        val pickup: Date,
        val dropOff: Date,
        val walkBefore: Long,
        val walkAfter: Long,
        val pickupLocation: String,
        val dropOffLocation: String
    ) : TodTripQuote()

    /**
     * Empty quotes are keyed by their requested time's text, so two of them with the same time
     * share a key.
     */
    val uiKey: String get() = when(this) {
        is BaseQuote -> quoteId
        is EmptyQuote -> requestedTime.toString()
    }
}
