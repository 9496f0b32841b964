/*
 * Maps a geocoder result either to a SearchPlace typed as an address or to an Android Address,
 * whose second line a private helper builds.
 */
package com.calberio.model.search.data

import android.location.Address
import com.calberio.maps.model.LatLng
import java.util.Locale

fun GeocoderResult.toSearchPlace(): SearchPlace {
    return SearchPlace(
        this.id,
        null,
        null,
        "ADDRESS",
        SearchPlace.PlaceType.ADDRESS,
        name,
        city,
        postCode,
        LatLng(
            this.latitude,
            this.longitude
        ),
        null,
        emptyList(),
        emptyList()
    )
}

fun GeocoderResult.toAddress(): Address {
    return Address(Locale.getDefault()).apply {
        latitude = this@toAddress.latitude
        longitude = this@toAddress.longitude
        postalCode = this@toAddress.postCode
        thoroughfare = this@toAddress.name
        locality = this@toAddress.city
        setAddressLine(0, this@toAddress.name)
        setAddressLine(1, formatAddress())
    }
}

/**
 * Joins the city and the post code in parentheses with a space, so Berlin and 10115 give "Berlin
 * (10115)"; it returns null when both are null.
 */
private fun GeocoderResult.formatAddress(): String? =
    listOfNotNull(city, postCode?.let { "($it)" }).takeIf { it.isNotEmpty() }?.joinToString(" ")
