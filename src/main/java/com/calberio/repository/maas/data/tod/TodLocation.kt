/*
 * Holds a trip search location with its address and converts it field by field, from a Poi and
 * into the web service search request location.
 */
package com.calberio.repository.maas.data.tod

import com.calberio.model.core.data.place.Poi
import com.calberio.webservice.maas.tod.TodSearchRequest

data class TodLocation(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val address: Address
) {
    data class Address(
        val label: String,
        val city: String? = null,
        val postCode: String? = null
    )
}

fun Poi.toTodLocation() = TodLocation(
    id = id,
    latitude = latLng.latitude,
    longitude = latLng.longitude,
    address = TodLocation.Address(name, city, postalCode)
)

fun TodLocation.toApi() = TodSearchRequest.Location(
    id,
    latitude,
    longitude,
    address.toApi()
)

fun TodLocation.Address.toApi() = TodSearchRequest.Location.Address(label, city, postCode)
