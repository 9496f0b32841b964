package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName

/** An address found by the place search (a street number, a street, a city, a site...). */
data class AddressResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postCode") val postCode: String? = null,
    @SerializedName("inseeCode") val inseeCode: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("modes") val modes: List<String> = emptyList(),
)
