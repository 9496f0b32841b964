/*
 * Holds the map's layer, filter, style and operator options and picks which entry of each is
 * currently enabled.
 */
package com.calberio.model.feature.homearoundme.v2

data class MapOptions(
    val layers: List<LayerCategory>,
    val filters: List<MapFilter>,
    val styles: List<MapStyleCategory>,
    val operatorLayers: List<MapOperatorOptions>
) {
    /**
     * Only the first category named STYLE is searched; if there is none, or it has no enabled
     * style, MapStyle.DEFAULT is returned.
     */
    fun mapAppearanceStyle(): MapStyle = styles.firstOrNull { it.category == "STYLE" }?.styles
        ?.firstOrNull { it.enabled }
        ?.style
        ?: MapStyle.DEFAULT

    /**
     * Flattens categories in list order, so the first enabled layer across all of them wins, or
     * null if none is enabled.
     */
    fun activeLayer(): MapLayer? = layers.flatMap { it.layers }
        .firstOrNull { it.enabled }
        ?.layer

    /**
     * Returns the id of the first enabled operator option, or null if none is.
     */
    fun activeOperatorLayer(): String? = operatorLayers.firstOrNull { it.enabled }
        ?.operatorId
}
