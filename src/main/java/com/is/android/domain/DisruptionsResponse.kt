/*
 * Response classes for the disruption calls, each keyed for Gson through SerializedName.
 * LineTimeSortedLinesDisruptionsResponse flattens its per-line groups into the list of disrupted
 * lines and the full list of disruptions. SubNetworksLinesDisruptionsRawResponse filters its
 * subnetworks by whether they hold current or future disruption ids. Every property has a default,
 * so each class can be built with no arguments and then holds empty lists or null.
 */
package com.`is`.android.domain

import com.calberio.instantbase.model.disruptions.Disruption
import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.disruptions.LineTimeSortedLinesDisruptions
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.disruptions.SubNetworkTimeSortedLinesDisruptionsRaw

/**
 * The general (network-wide) disruptions.
 */
data class DisruptionsResponse(
    @SerializedName("currentDisruptions") val currentDisruptions: List<Disruption> = emptyList()
)

/**
 * Every disruption of the network, each with the lines it impacts.
 */
data class LinesDisruptionsResponse(
    @SerializedName("disruptions") val allDisruptions: List<LinesDisruption> = emptyList()
)

/**
 * The detail of one monitored disruption.
 */
data class MonitoringDetailResponse(
    @SerializedName("disruption") val disruption: LinesDisruption? = null
)

/**
 * The disruptions of some lines, grouped by line and sorted into current and future ones.
 */
data class LineTimeSortedLinesDisruptionsResponse(
    @SerializedName("disruptions") val disruptions: List<LineTimeSortedLinesDisruptions> = emptyList()
) {
    /**
     * The lines that have at least one disruption, current or future, each once.
     */
    val allDisruptedLines: List<com.calberio.instantbase.model.line.Line>
        get() = disruptions
            .filter { it.line != null && it.allDisruptions.isNotEmpty() }
            .map { it.line }
            .distinctBy { it.id }

    /** The disruptions of every line, current then future, line after line. */
    val allDisruptions: List<LinesDisruption>
        get() = disruptions.flatMap { it.allDisruptions }
}

/**
 * The subnetworks of the network with the ids of their disruptions, and those disruptions.
 */
data class SubNetworksLinesDisruptionsRawResponse(
    @SerializedName("subNetworks") val subNetworks: List<SubNetworkTimeSortedLinesDisruptionsRaw> = emptyList(),
    @SerializedName("disruptions") val disruptions: List<LinesDisruption> = emptyList()
) {
    /**
     * With isCurrent true, keeps the subnetworks whose currents list is non-empty; otherwise keeps
     * those with a non-empty futures list. A subnetwork that has both appears in either result.
     * The list is recomputed on every call.
     */
    fun getSubNetworksWithDisruption(isCurrent: Boolean): List<SubNetworkTimeSortedLinesDisruptionsRaw> =
        subNetworks.filter {
            if (isCurrent) it.disruptions.currents.isNotEmpty() else it.disruptions.futures.isNotEmpty()
        }

    /**
     * Counts by building the filtered list. For example, two subnetworks with only current ids and
     * one with only future ids give 2 for true and 1 for false.
     */
    fun getSubNetworksWithDisruptionCount(isCurrent: Boolean): Int = getSubNetworksWithDisruption(isCurrent).size
}
