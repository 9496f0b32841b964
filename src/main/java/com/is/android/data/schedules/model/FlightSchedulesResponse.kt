/*
 * Gson model of an airport's departures and arrivals, both lists of the same FlightSchedule and
 * empty when the JSON omits them.
 */
package com.`is`.android.data.schedules.model

import com.google.gson.annotations.SerializedName

/**
 * The departures and arrivals of an airport.
 */
data class FlightSchedulesResponse(
    @SerializedName("airportId") val airportId: String = "",
    @SerializedName("departures") val departures: List<FlightSchedule> = emptyList(),
    @SerializedName("arrivals") val arrivals: List<FlightSchedule> = emptyList()
) {
    /**
     * Every property has a default, so Kotlin gives the class a no-argument constructor and Gson
     * keeps those defaults for fields missing from the JSON.
     */
    data class FlightSchedule(
        @SerializedName("number") val number: String = "",
        @SerializedName("company") val company: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("dateTime") val dateTime: String? = null,
        @SerializedName("status") val status: String? = null
    )
}
