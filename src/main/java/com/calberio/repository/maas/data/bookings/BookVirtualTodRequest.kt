/*
 * Gson request body that books one line and direction between two stop points, for several pickup
 * dates and a passenger count. Unlike the taxi request, every field is non-null and has no
 * default.
 */
package com.calberio.repository.maas.data.bookings

import com.google.gson.annotations.SerializedName

data class BookVirtualTodRequest(
    @SerializedName("provider") var provider: String,
    @SerializedName("lineId") var lineId: String,
    @SerializedName("direction") var direction: String,
    @SerializedName("from") var from: StopPoint,
    @SerializedName("to") var to: StopPoint,
    @SerializedName("pickupDates") var pickupDates: List<String>,
    @SerializedName("passengers") var passengers: Int
) {
    data class StopPoint(
        @SerializedName("id") var id: String,
        @SerializedName("label") var label: String,
        @SerializedName("latitude") var latitude: Double,
        @SerializedName("longitude") var longitude: Double
    )
}
