/*
 * Gson model of one subnetwork in a disruption area: its id and name, plus a nested summary with
 * level, category, criticity and the ids of current and future disruptions, each id wrapped in its
 * own object.
 */
package com.calberio.webservice.core.data.disruptions

import com.google.gson.annotations.SerializedName

data class DisruptionAreaSubnetworkResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("disruptions") val disruptions: SubnetworkDisruptionsResponse? = null
) {
    data class SubnetworkDisruptionsResponse(
        @SerializedName("level") val level: String? = null,
        @SerializedName("category") val category: String? = null,
        @SerializedName("criticity") val criticity: String? = null,
        @SerializedName("currents") val currents: List<SubNetworkInnerDisruptionId> = emptyList(),
        @SerializedName("futures") val futures: List<SubNetworkInnerDisruptionId> = emptyList(),
    ) {
        data class SubNetworkInnerDisruptionId(
            @SerializedName("id") val id: String? = null,
        )
    }
}
