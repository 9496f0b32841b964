package com.calberio.feature.interop.homearoundme.model

import com.calberio.model.core.data.place.Place

/**
 * Data class representing a line and stop point association
 */
data class LineStopPointGroup(
    val line: Transport.Line,
    val stopPoint: Place.StopPoint
)
