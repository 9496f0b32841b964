package com.calberio.repository.searchplace.data.model

import com.google.gson.annotations.SerializedName
import com.calberio.model.search.data.GeocoderResult

/**
 * Reverse geocoding answer of the server for one position.
 */
data class GeocodeResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postCode") val postCode: String? = null,
    @SerializedName("isValidAddressForRideHailing") val isValidAddressForRideHailing: Boolean? = null
)

/** Throws NullPointerException when the server left out the id, the name or a coordinate. */
fun GeocodeResponse.toModel() = GeocoderResult(
    id = id!!,
    name = name!!,
    latitude = lat!!,
    longitude = lon!!,
    isValidAddressForRideHailing = isValidAddressForRideHailing ?: false,
    city = city,
    postCode = postCode
)
