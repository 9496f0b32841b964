/*
 * Gson shape of a bike sharing station: its counts of available bikes and stands, a realTime flag,
 * and its docks, each with its own optional bike data and actions. A list envelope wraps the
 * stations. Every parameter has a default, so keys missing from the reply stay null or empty.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/** A bike sharing station and its real-time availability, as the place endpoints send it. */
data class BikeSharingStationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("availableBikes") val availableBikes: Int? = null,
    @SerializedName("availableStands") val availableStands: Int? = null,
    @SerializedName("realTime") val realTime: Boolean? = null,
    @SerializedName("docks") val docks: List<DockResponse> = emptyList(),
) {
    /**
     * One dock of the station. bikeId, bikeName and batteryValue describe a bike, and every field
     * is nullable except actions, which defaults to an empty list.
     */
    data class DockResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("bikeId") val bikeId: String? = null,
        @SerializedName("bikeName") val bikeName: String? = null,
        @SerializedName("batteryValue") val batteryValue: Int? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("secured") val secured: Boolean? = null,
        @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
    )
}

/**
 * Envelope under the key bikeSharingStations; a missing key gives an empty list.
 */
data class BikeSharingStationsResponse(
    @SerializedName("bikeSharingStations") val bikeSharingStations: List<BikeSharingStationResponse> = emptyList(),
)
