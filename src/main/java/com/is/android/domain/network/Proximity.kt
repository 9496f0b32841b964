/*
 * Holds a proximity category with its type and mode names, bound from JSON by Jackson, with empty
 * defaults for absent fields.
 */
package com.`is`.android.domain.network

import com.fasterxml.jackson.annotation.JsonProperty

data class Proximity(
        @JsonProperty("category")
        var category: String = "",
        @JsonProperty("types")
        var types : List<String> = emptyList(),
        @JsonProperty("modes")
        var modes : List<String> = emptyList()
)
