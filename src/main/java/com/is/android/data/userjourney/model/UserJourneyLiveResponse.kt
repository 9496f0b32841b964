package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

/** The live state of a ride-sharing journey: its status and the driver's last known position. */
data class UserJourneyLiveResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("lon") val longitude: Double?,
)
