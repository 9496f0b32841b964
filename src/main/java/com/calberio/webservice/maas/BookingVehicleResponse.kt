/*
 * Gson model of a booked vehicle. Every property has a default, so Kotlin gives the class a
 * no-argument constructor and Gson starts from it. A key missing from the JSON therefore stays
 * null. No mapper for this model appears here, so its fields are only carried as read.
 */
package com.calberio.webservice.maas

import com.google.gson.annotations.SerializedName

/**
 * The vehicle of a booking, every field optional.
 */
data class BookingVehicleResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("engineType") val engineType: String? = null,
    @SerializedName("photo") val photo: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("model") val model: String? = null,
    @SerializedName("brand") val brand: String? = null,
    @SerializedName("plate") val plate: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("location") val location: LocationResponse? = null,
    @SerializedName("seats") val seats: Int? = null,
    @SerializedName("utility") val utility: Boolean? = null,
    @SerializedName("gearboxType") val gearboxType: String? = null,
    @SerializedName("childSeat") val childSeat: Boolean? = null,
    @SerializedName("type") val type: String? = null,
) {
    /**
     * The vehicle's position, read from the keys "latitude" and "longitude". Either one may be
     * null independently.
     */
    data class LocationResponse(
        @SerializedName("latitude") val latitude: Double? = null,
        @SerializedName("longitude") val longitude: Double? = null,
    )
}
