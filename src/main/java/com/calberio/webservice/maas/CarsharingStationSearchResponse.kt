/*
 * Gson model of a carsharing station search reply, holding messages, the echoed search parameters
 * and the stations found, with each station's vehicles and location typed as SearchResponse
 * classes. Every constructor parameter has a default, so Kotlin emits a no-argument constructor
 * and keys missing from the JSON keep these defaults rather than null.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

data class CarsharingStationSearchResponse(
    @SerializedName("messages")
    val messages: List<SearchResponse.MessageResponse> = emptyList(),
    @SerializedName("searchParameter")
    val searchParameters: SearchParametersResponse? = null,
    @SerializedName("stations")
    val stations: List<CarsharingStationResponse> = emptyList()
) {
    /**
     * Read from the singular JSON key "searchParameter", and every field stays nullable because
     * the reply may omit any of them.
     */
    data class SearchParametersResponse(
        @SerializedName("from")
        val from: LocationResponse? = null,
        @SerializedName("radius")
        val radius: Int? = null,
        @SerializedName("startDate")
        val startDate: String? = null,
        @SerializedName("endDate")
        val endDate: String? = null,
        @SerializedName("to")
        val to: LocationResponse? = null,
    ) {
        data class LocationResponse(
            @SerializedName("id")
            val id: String? = null,
            @SerializedName("label")
            val label: String? = null,
            @SerializedName("latitude")
            val latitude: Double? = null,
            @SerializedName("longitude")
            val longitude: Double? = null
        )
    }

    /**
     * The JSON key "provider" fills operatorId, which the mapper then uses as the key into its
     * brands map.
     */
    data class CarsharingStationResponse(
        @SerializedName("provider")
        val operatorId: String? = null,
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("vehicles")
        val vehicles: List<SearchResponse.VehicleResponse> = emptyList(),
        @SerializedName("location")
        val location: SearchResponse.VehicleResponse.LocationResponse? = null
    )
}
