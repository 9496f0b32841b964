/*
 * Holds car pooling stations and offers as Gson reads them; both share the Address type nested in
 * RideSharingAdResponse. A station keeps its street and city inside that object, and
 * toRideSharingStation reads address.address and address.city from it. A null address therefore
 * leaves both null, and the Poi name falls back to the id.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/** A car pooling station (a meeting point with an address). */
data class RideSharingStationResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("address") val address: RideSharingAdResponse.Address? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
)

/**
 * Wrapper of the list reply under the key rideSharingStations.
 */
data class RideSharingStationsResponse(
    @SerializedName("rideSharingStations") val rideSharingStations: List<RideSharingStationResponse> = emptyList(),
)

/** A car pooling offer: who drives, from where to where, when and for how much. */
data class RideSharingAdResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("from") val from: Address? = null,
    @SerializedName("to") val to: Address? = null,
    @SerializedName("departureTime") val departureTime: String? = null,
    @SerializedName("seats") val seats: Int? = null,
    @SerializedName("price") val price: Int? = null,
    @SerializedName("currency") val currency: String? = null,
) {
    /**
     * Used for a station and for both ends of an offer. When a station is mapped, only address and
     * city are read; lat, lon and name stay unused there.
     */
    data class Address(
        @SerializedName("addressId") val addressId: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("address") val address: String? = null,
        @SerializedName("city") val city: String? = null,
        @SerializedName("postalCode") val postalCode: String? = null,
        @SerializedName("lat") val lat: Double? = null,
        @SerializedName("lon") val lon: Double? = null,
    )

    /** The drivers' mark out of 5 and how many gave one. */
    data class Rating(
        @SerializedName("average") val average: Double? = null,
        @SerializedName("count") val count: Int? = null,
    )
}
