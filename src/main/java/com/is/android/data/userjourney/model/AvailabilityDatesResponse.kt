package com.`is`.android.data.userjourney.model

import com.google.gson.annotations.SerializedName

/** A day on which ride-sharing journeys can be booked. */
data class AvailabilityDatesResponse(
    @SerializedName("date") val date: String?,
)
