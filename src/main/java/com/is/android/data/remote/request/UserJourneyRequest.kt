package com.`is`.android.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * A change to one of the user's ride-sharing journeys, sent in the list that
 * networks/{networkId}/userjourneys receives (e.g. [status] "CANCELLED" to cancel it).
 */
data class UserJourneyRequest(
    @SerializedName("id") val id: String,
    @SerializedName("status") val status: String,
)
