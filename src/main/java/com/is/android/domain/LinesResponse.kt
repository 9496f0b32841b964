package com.`is`.android.domain

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.stop.StopArea
import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.disruptions.LinesDisruption
import com.`is`.android.domain.network.location.Locality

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
 * The localities (towns) found for a search.
 */
data class LocalitiesResponse(
    @SerializedName("localities") val localities: List<Locality> = emptyList()
)

/**
 * The stop areas found for a search.
 */
data class StopAreasResponse(
    @SerializedName("stopareas") val stopareas: List<StopArea> = emptyList()
)
