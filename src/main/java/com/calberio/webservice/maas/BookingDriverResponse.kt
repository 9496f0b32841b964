/*
 * Gson-mapped booking driver; toBooking copies only its name.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

data class BookingDriverResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
)
