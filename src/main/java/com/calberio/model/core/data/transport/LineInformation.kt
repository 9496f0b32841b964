/*
 * Describes one direction or destination served at a stop. The type tells which one it is, and
 * directionType and report default to null so a destination can leave them out.
 */
package com.calberio.model.core.data.transport

/**
 * A direction or a destination served at a stop, with its crowding report when one exists.
 * directionType is set for directions only.
 */
data class LineInformation(
    val name: String,
    val type: LineInformationType,
    val directionType: Direction.DirectionType? = null,
    val report: CrowdSourcingReport? = null
) {
    enum class LineInformationType {
        DIRECTION,
        DESTINATION
    }
}
