package com.calberio.repository.searchplace.data.model

import com.google.gson.annotations.SerializedName

/**
 * Search answer: the places found and the id of this result set, kept to link later tracking to
 * the search that produced it.
 */
data class PlaceResponses(
    @SerializedName("resultId") val resultId: String? = null,
    @SerializedName("places") val places: List<PlaceResponse> = listOf()
)
