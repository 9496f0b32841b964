/*
 * Gson model of a disruption area: an id, a name and its subnetworks, which default to an empty
 * list.
 */
package com.calberio.webservice.core.data.disruptions

import com.google.gson.annotations.SerializedName

data class DisruptionsAreasResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("subNetworks") val subNetworks: List<DisruptionAreaSubnetworkResponse> = emptyList(),
)
