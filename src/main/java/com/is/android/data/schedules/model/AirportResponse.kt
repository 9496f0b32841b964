package com.`is`.android.data.schedules.model

import com.google.gson.annotations.SerializedName

/**
 * An airport of the network whose flights can be shown.
 */
data class AirportResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("code") val code: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null
)
