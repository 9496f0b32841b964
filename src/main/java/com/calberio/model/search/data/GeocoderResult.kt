/*
 * One geocoded place with coordinates, where city and post code default to null when absent.
 */
package com.calberio.model.search.data

data class GeocoderResult(
    val id: String,
    val name: String,
    val latitude: Double,
    val longitude: Double,
    val isValidAddressForRideHailing: Boolean,
    val city: String? = null,
    val postCode: String? = null
)
