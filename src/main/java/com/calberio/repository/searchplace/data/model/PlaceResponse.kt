/*
 * Describes a place as Gson reads it from a web-service JSON object, binding each property to the
 * JSON key named in its SerializedName annotation. A place has common identifying fields, nested
 * objects for the kinds of place it can be, and a list of lines.
 */
package com.calberio.repository.searchplace.data.model

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.StopAreaResponse
import com.calberio.webservice.core.data.place.AddressResponse
import com.calberio.webservice.core.data.place.BikeSharingStationResponse
import com.calberio.webservice.core.data.place.ParkAndRideResponse
import com.calberio.webservice.core.data.place.ParkResponse
import com.calberio.webservice.core.data.place.PointOfInterestResponse
import com.calberio.webservice.core.data.place.PointOfSaleResponse
import com.calberio.webservice.core.data.place.RideSharingParkResponse
import com.calberio.webservice.core.data.place.RideSharingStationResponse

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor. When a key is
 * missing from the JSON, its property keeps that default: null for the scalar and nested fields,
 * and an empty list for lines.
 */
data class PlaceResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("label") val label: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("address") val address: AddressResponse? = null,
    @SerializedName("stopArea") val stopArea: StopAreaResponse? = null,
    @SerializedName("park") val park: ParkResponse? = null,
    @SerializedName("pointOfSale") val pointOfSale: PointOfSaleResponse? = null,
    @SerializedName("parkAndRide") val parkAndRide: ParkAndRideResponse? = null,
    @SerializedName("rideSharingStation") val rideSharingStation: RideSharingStationResponse? = null,
    @SerializedName("pointOfInterest") val pointOfInterest: PointOfInterestResponse? = null,
    @SerializedName("bikeSharingStation") val bikeSharingStation: BikeSharingStationResponse? = null,
    @SerializedName("rideSharingPark") val rideSharingPark: RideSharingParkResponse? = null,
    @SerializedName("lines") val lines: List<LineResponse> = listOf(),
)
