/*
 * Gson request body that books on-demand trips with one provider, where each entry pairs a search
 * id with a quote id.
 */
package com.calberio.repository.maas.data.bookings

import com.google.gson.annotations.SerializedName

data class BookTodRequest(
    @SerializedName("provider") var provider: String,
    @SerializedName("bookings") var bookings: List<Booking>,
) {
    data class Booking(
        @SerializedName("searchId") var searchId: String,
        @SerializedName("quoteId") var quoteId: String,
    )
}
