package com.`is`.android.domain

import com.google.gson.annotations.SerializedName
import com.`is`.android.domain.network.location.Locality

/**
 * The localities (towns) found for a search.
 */
data class LocalitiesResponse(
    @SerializedName("localities") val localities: List<Locality> = emptyList()
)
