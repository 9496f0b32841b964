package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

/** The pick-up time asked for a trip. */
data class DateTimeRequest(
    @SerializedName("dateTime") val dateTime: String,
)

/** Confirms the early pick-up proposed in the session [sessionId]. */
data class ConfirmEarlyPickupRequest(
    @SerializedName("sessionId") val sessionId: String,
)
