package com.calberio.repository.journey.data.model

import com.google.gson.annotations.SerializedName

/**
 * Real-time times of one public transport leg: when the vehicle leaves the boarding stop and
 * reaches the alighting stop, ISO 8601, with whether each time is real time or theoretical.
 */
data class JourneySchedulesResponse(
    @SerializedName("departureDateTime") val departureDateTime: String? = null,
    @SerializedName("arrivalDateTime") val arrivalDateTime: String? = null,
    @SerializedName("departureRealTime") val departureRealTime: Boolean = false,
    @SerializedName("arrivalRealTime") val arrivalRealTime: Boolean = false,
    @SerializedName("vehicleJourneyId") val vehicleJourneyId: String? = null
)
