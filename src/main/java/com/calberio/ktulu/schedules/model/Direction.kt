package com.calberio.ktulu.schedules.model

import com.calberio.ktulu.schedules.model.place.StopPoint

/**
 * Direction of a line, named after its destination.
 */
data class Direction(
    val id: String,
    val name: String
)

/**
 * A direction with the ordered stops the line serves in it.
 */
data class DirectionWithStops(
    val direction: Direction,
    val stops: List<StopPoint>
)
