package com.calberio.repository.aroundme.v2.model

/**
 * The around me options file (assets json/around_me_options.json), read with Gson: every field has
 * a default so that a key missing from the file gives an empty value, not null.
 */
data class AroundMeProximityOptionsDTO(
    val mapFilters: List<MapFilterDTO> = emptyList(),
    val mapLayers: List<MapLayerDTO> = emptyList(),
) {
    /** A filter category (ProximityFilters.Category name) and its types. */
    data class MapFilterDTO(
        val category: String? = null,
        val types: List<TypeDTO> = emptyList(),
    )

    /**
     * A filter type (ProximityFilters.Type name), narrowed by modes, operators or poi
     * subcategories; display tells whether the type is listed in the filter settings.
     */
    data class TypeDTO(
        val type: String = "",
        val modes: List<String> = emptyList(),
        val operators: List<String> = emptyList(),
        val subCategories: List<String>? = null,
        val display: Boolean = true,
    )

    /** Layers of one category: INFO layers, STYLE map appearances or ZONE operators. */
    data class MapLayerDTO(
        val category: String? = null,
        val types: List<String> = emptyList(),
        val operators: List<String> = emptyList(),
    )
}
