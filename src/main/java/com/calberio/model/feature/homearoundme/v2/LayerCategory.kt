/*
 * Groups map layer choices by category; a stored name with no MapLayer entry keeps its name, with
 * layer set to null.
 */
package com.calberio.model.feature.homearoundme.v2

/**
 * The map layers of one category (e.g. "INFO") with the user's on/off choice for each.
 */
data class LayerCategory(
    val category: String,
    val layers: List<MapLayerOptions>
)

/**
 * One map layer; layer is null when the stored name is not a known [MapLayer], name keeps it.
 */
data class MapLayerOptions(
    val layer: MapLayer?,
    val name: String,
    val enabled: Boolean
)

/**
 * Layers drawn over the map.
 */
enum class MapLayer {
    ROAD_TRAFFIC,
    BIKE_LANES
}
