package com.`is`.android.domain.schedules.nextdepartures

import com.google.gson.annotations.SerializedName

/**
 * One departure at a stop: its date and time (ISO 8601), the wait in minutes, whether it comes from
 * real time data ([realtime], a RealTimeStatus name), the destination shown on the vehicle and the
 * vehicle journey.
 */
data class NextDeparture(
    @SerializedName("departureDateTime") val departuredatetime: String? = null,
    @SerializedName("departureWait") val departurewait: Int = 0,
    @SerializedName("realTime") val realtime: String? = null,
    @SerializedName("info") val info: String? = null,
    @SerializedName("destinationDisplay") val destinationdisplay: String? = null,
    @SerializedName("destinationId") val destinationid: String? = null,
    @SerializedName("vehicleJourneyId") val vehiclejourneyid: String? = null,
    @SerializedName("vehicleJourneyName") val vehiclejourneyname: String? = null,
    @SerializedName("stopPointId") val stoppointid: String? = null
)
