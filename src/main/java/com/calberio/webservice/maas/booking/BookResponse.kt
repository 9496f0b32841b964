/*
 * Gson-mapped result of a booking call, holding an identifier and a message.
 */
package com.calberio.webservice.maas.booking

import com.google.gson.annotations.SerializedName

data class BookResponse(
    @SerializedName("bookingId") val bookingId: String? = null,
    @SerializedName("message") val message: String? = null
)
