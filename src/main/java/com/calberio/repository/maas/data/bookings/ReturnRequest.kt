/*
 * Gson request body with a required brand and booking id; brandId is sent as provider, and the
 * usage key and coordinates may be null.
 */
package com.calberio.repository.maas.data.bookings

import com.google.gson.annotations.SerializedName

data class ReturnRequest(
        @SerializedName("provider") var brandId: String,
        @SerializedName("bookingId") var bookingId: String,
        @SerializedName("usageKey") var usageKey: String? = null,
        @SerializedName("lat") var lat: Double? = null,
        @SerializedName("lon") var lon: Double? = null
)
