/*
 * Groups map style choices by category, each style with its own on/off flag.
 */
package com.calberio.model.feature.homearoundme.v2

/**
 * The map styles of one category (e.g. "STYLE"); at most one of them is enabled.
 */
data class MapStyleCategory(
    val category: String,
    val styles: List<MapStyleOptions>
)

/**
 * One style and whether it is the chosen one.
 */
data class MapStyleOptions(
    val style: MapStyle,
    val enabled: Boolean
)

/**
 * Base appearance of the map.
 */
enum class MapStyle {
    DEFAULT,
    SATELLITE
}
