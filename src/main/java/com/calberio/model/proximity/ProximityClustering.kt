/*
 * Holds zoom-range settings per filter type, plus optional default and per-operator map colors for
 * clustering.
 */
package com.calberio.model.proximity

import com.calberio.model.core.data.layouts.ProximityFilters

data class ProximityClustering(
    val levels: List<ClusterLevel>,
    val colors: MapColors?
) {
    data class ClusterLevel(
        val type: ProximityFilters.Type,
        val smallRange: Pair<Int, Int>,
        val fullRange: Pair<Int, Int>,
        val nameRange: Pair<Int, Int>?,
        val linePictoRange: Pair<Int, Int>?
    ) {
        /**
         * Lower of the small and full ranges' first values, e.g. (12,14) and (10,16) give 10; the
         * nullable ranges are ignored.
         */
        fun minZoomValue() = minOf(smallRange.first, fullRange.first)
    }

    data class MapColors(
        val defaultColor: String?,
        val operatorColors: List<MapOperatorColors>
    ) {
        data class MapOperatorColors(
            val id: String,
            val color: String
        )
    }
}
