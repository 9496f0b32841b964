/*
 * Holds a ridesharing station's id, name, coordinates and an address whose city fields may be
 * null.
 */
package com.calberio.model.ridesharing.data

data class RidesharingStation(
    val id: String,
    val name: String,
    val lat: Double,
    val lon: Double,
    val address: Address
) {
    data class Address(
        val nameWithCity: String?,
        val name: String,
        val city: String?
    )
}
