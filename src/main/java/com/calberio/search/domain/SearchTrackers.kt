/*
 * Returns a TrackBuilder block for opening a searched place: bi gets an empty configuration and
 * mixpanel two text tags.
 */
package com.calberio.search.domain

import com.calberio.sdktagmanager.TrackBuilder
import com.calberio.sdktagmanager.tags.BaseTag

/**
 * A place opened from the search results, sent to the BI collector and Mixpanel: [correlationId]
 * is the result id of the search that listed it, [itemId] the place's id.
 */
internal fun placeViewTracker(correlationId: String, itemId: String): TrackBuilder.() -> Unit = {
    bi { }
    mixpanel {
        // Assigning replaces any earlier extras.
        extras = listOf(BaseTag("correlation_id", correlationId), BaseTag("place_id", itemId))
    }
}
