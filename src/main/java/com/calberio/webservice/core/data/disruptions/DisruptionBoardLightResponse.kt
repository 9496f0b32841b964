/*
 * Gson model of a light disruption board: current and future per-line summaries, plus an upToDate
 * flag that defaults to true.
 */
package com.calberio.webservice.core.data.disruptions

import com.google.gson.annotations.SerializedName

data class DisruptionBoardLightResponse(
    @SerializedName("current") val current: List<DisruptionLightResponse> = emptyList(),
    @SerializedName("futures") val futures: List<DisruptionLightResponse> = emptyList(),
    @SerializedName("upToDate") val upToDate: Boolean = true,
) {
    data class DisruptionLightResponse(
        @SerializedName("lineId") val id: String,
        @SerializedName("category") val category: String,
        @SerializedName("criticality") val criticity: String,
    )
}
