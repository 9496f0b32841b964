/*
 * Carries a line id and a stop-points flag for a directions request.
 */
package com.calberio.repository.schedules.model

data class LineDirectionsRequest(
    val lineId: String,
    val isStopPoints: Boolean,
)
