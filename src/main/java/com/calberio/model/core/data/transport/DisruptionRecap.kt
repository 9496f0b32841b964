package com.calberio.model.core.data.transport

/**
 * The disruptions of a line: the worst category and criticity, the current ones, the future ones
 * and the future ones grouped under a label.
 */
data class DisruptionRecap(
    val category: String?,
    val criticity: String?,
    val currents: List<DisruptionLinkId>,
    val futures: List<DisruptionLinkId>,
    val groupedFutures: List<DisruptionGroup> = emptyList()
)

/**
 * Reference to a disruption by its id.
 */
data class DisruptionLinkId(val id: String)

/**
 * Disruptions listed under one label (e.g. a period).
 */
data class DisruptionGroup(
    val label: String,
    val list: List<DisruptionLinkId>
)
