package com.`is`.android.domain

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.disruptions.LinesDisruption

/**
 * The lines of the network.
 */
data class LinesResponse(
    @SerializedName("lines") val lines: List<Line> = ArrayList()
)

/**
 * Lines with the disruptions that their disruption infos point to.
 */
data class LinesWithDisruptionsResponse(
    @SerializedName("lines") val lines: List<Line> = emptyList(),
    @SerializedName("disruptions") val disruptions: List<LinesDisruption> = emptyList()
)

/**
 * The stop areas found for a search.
 */
data class StopAreasResponse(
    @SerializedName("stopareas") val stopareas: List<StopArea> = emptyList()
)
