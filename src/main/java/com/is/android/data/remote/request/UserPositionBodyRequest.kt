package com.`is`.android.data.remote.request

import com.google.gson.annotations.SerializedName

/** The user's current position, sent during a ride-sharing journey. */
data class UserPositionBodyRequest(
    @SerializedName("lat") val latitude: Double,
    @SerializedName("lon") val longitude: Double,
)
