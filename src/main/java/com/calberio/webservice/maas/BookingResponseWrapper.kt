/*
 * Gson-mapped wrapper for a bookings list, which defaults to empty.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

data class BookingResponseWrapper(
    @SerializedName("bookings") val bookings: List<BookingResponse> = emptyList(),
)
