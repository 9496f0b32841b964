/*
 * Gson model pairing the list of areas with a flat list of full disruption responses; both lists
 * default to empty.
 */
package com.calberio.webservice.core.data.disruptions

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.DisruptionResponse

data class DisruptionsBoardAreasResponse(
    @SerializedName("areas") val areas: List<DisruptionsAreasResponse> = emptyList(),
    @SerializedName("disruptions") val disruptions: List<DisruptionResponse> = emptyList(),
)
