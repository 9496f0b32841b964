/*
 * Describes one direction with its display label, outward or return type, shape strings, stop
 * points and an optional crowd-sourcing report.
 */
package com.calberio.model.core.data.transport

import com.calberio.model.core.data.place.Place

data class Direction(
    val display: String,
    val direction: DirectionType,
    val shapes: List<String> = emptyList(),
    val stopPoints: List<Place.StopPoint> = emptyList(),
    val crowdSourcingReport: CrowdSourcingReport? = null
) {
    enum class DirectionType {
        OUTWARD, RETURN;

        /**
         * Matching is case-sensitive, so "RETURN" gives RETURN but "return" gives null.
         */
        companion object {
            // Returns null for a null or unknown value
            fun valueOfOrNull(value: String?): DirectionType? = runCatching { DirectionType.valueOf(value!!) }.getOrNull()
        }
    }
}
