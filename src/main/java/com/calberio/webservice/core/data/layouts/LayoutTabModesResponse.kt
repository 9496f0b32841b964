package com.calberio.webservice.core.data.layouts

import com.google.gson.annotations.SerializedName

/** A tab of the itinerary results and the modes it shows. */
data class LayoutTabModesResponse(
    @SerializedName("tabName") val tabName: String? = null,
    @SerializedName("modes") val modes: List<String> = emptyList(),
)

/** A category of places shown around the user, with its kinds of places and modes. */
data class ProximityResponse(
    @SerializedName("category") val category: String? = null,
    @SerializedName("types") val types: List<String> = emptyList(),
    @SerializedName("modes") val modes: List<String> = emptyList(),
)
