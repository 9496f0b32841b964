/*
 * Gson body of a car sharing stations search. It has no defaults, so every field must be set
 * before sending.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

/**
 * Body of the car sharing stations search: a time window and the place searched around, given as
 * "ADDRESS|latitude,longitude".
 */
data class CarSharingSearchRequest(
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("endDate")
    val endDate: String,
    @SerializedName("location")
    val location: LocationRequest
) {
    /**
     * The id holds the whole "ADDRESS|latitude,longitude" string.
     */
    data class LocationRequest(
        @SerializedName("id")
        val id: String
    )
}
