package com.calberio.model.core.data.disruptions

import com.calberio.model.core.data.transport.Disruption

/**
 * An area of the network with its disrupted subnetworks.
 */
data class DisruptedArea(
    val id: String,
    val name: String,
    val subNetworks: List<SubNetwork>
) {
    /**
     * A subnetwork with the worst category and criticity of its disruptions, and its current and
     * future disruptions.
     */
    data class SubNetwork(
        val id: String,
        val name: String,
        val level: String?,
        val category: String?,
        val criticity: String?,
        val currents: List<Disruption>,
        val futures: List<Disruption>
    )
}
