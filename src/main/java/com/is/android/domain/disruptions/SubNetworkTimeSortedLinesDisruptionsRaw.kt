/*
 * Gson target for one subnetwork. Every constructor parameter has a default, so Kotlin gives the
 * class a no-argument constructor and a key missing from the JSON keeps its empty default. The
 * nested Disruptions holds the category, the criticity, and the current and future disruption ids.
 */
package com.`is`.android.domain.disruptions

import com.google.gson.annotations.SerializedName

/**
 * A subnetwork as the disruptions board gets it: its name and the ids of its current and future
 * disruptions, with the worst category and criticity among them.
 */
data class SubNetworkTimeSortedLinesDisruptionsRaw(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("disruptions") val disruptions: Disruptions = Disruptions()
) {
    data class Disruptions(
        @SerializedName("category") val category: String = "",
        @SerializedName("criticity") val criticity: String = "",
        @SerializedName("currents") val currents: List<SubNetworkInnerDisruptionId> = emptyList(),
        @SerializedName("futures") val futures: List<SubNetworkInnerDisruptionId> = emptyList()
    )
}
