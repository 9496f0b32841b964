package com.calberio.model.feature.homearoundme.v2

/**
 * Whether the zones of one operator are drawn on the map.
 */
data class MapOperatorOptions(
    val operatorId: String,
    val enabled: Boolean
)
