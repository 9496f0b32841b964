/*
 * Gson-annotated data classes for a search request that nests an origin and a destination, each
 * with coordinates and an address.
 */
package com.calberio.webservice.maas.tod

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON keys are fixed by the annotations, so renaming a property leaves its key unchanged, and
 * bookingId may be null.
 */
data class TodSearchRequest(
        @SerializedName("from") val from: Location,
        @SerializedName("to") val to: Location,
        @SerializedName("pickupDates") val pickupDates: List<Date>,
        @SerializedName("passengers") val passengers: Int,
        @SerializedName("isPrm") val isPrm: Boolean,
        @SerializedName("bookingId") val bookingId: String?
) {

    /**
     * No range checks apply to the coordinates.
     */
    data class Location(
            @SerializedName("id") val id: String,
            @SerializedName("latitude") val latitude: Double,
            @SerializedName("longitude") val longitude: Double,
            @SerializedName("address") val address: Address
    ) {
        /**
         * Only label is non-nullable.
         */
        data class Address(
                @SerializedName("label") val label: String,
                @SerializedName("city") val city: String?,
                @SerializedName("postCode") val postCode: String?
        )
    }
}
