/*
 * Gson request body for a taxi booking, passed to both bookTaxi and verifyTaxiBookingConditions in
 * BookingRepository. Every field is nullable with a null default, and Gson leaves null fields out
 * of the JSON unless it is configured to serialize nulls.
 */
package com.calberio.repository.maas.data.bookings

import com.google.gson.annotations.SerializedName

data class BookTaxiRequest(
    @SerializedName("provider") var provider: String? = null,
    @SerializedName("startDate") var startDate: String? = null,
    @SerializedName("from") var from: Location? = null,
    @SerializedName("to") var to: Location? = null,
    @SerializedName("quoteId") var quoteId: String? = null,
    @SerializedName("sourceOfPayment") var sourceOfPayment: String? = null
) {
    /**
     * Pickup or drop-off point, where the id, label and coordinates are each optional.
     */
    data class Location(
        @SerializedName("id") var id: String? = null,
        @SerializedName("label") var label: String? = null,
        @SerializedName("latitude") var latitude: Double? = null,
        @SerializedName("longitude") var longitude: Double? = null
    )
}
