package com.calberio.model.core.data.transport

/**
 * Accessibility of a line's vehicles; null when the network does not say.
 */
data class LineMobilityFacility(
    val audio: Boolean?,
    val visual: Boolean?,
    val wheelchairs: Boolean?,
    val bike: Boolean?
)
