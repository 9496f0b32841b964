/*
 * Resolves a latitude/longitude pair to one Android Address, either through the device Geocoder or
 * through a geocoding repository, depending on a constructor flag. Callers invoke the instance
 * directly as a suspend function and get null when nothing is found.
 */
package com.`is`.android.domain.usecases

import android.location.Address
import android.location.Geocoder
import com.calberio.core.utilities.result.getOrNull
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.search.data.toAddress
import com.calberio.repository.searchplace.data.GeocodingRepository

data class ReverseGeocodeUseCase (
        private val reverseGeocodeByApi : Boolean,
        private val geocodingRepository: GeocodingRepository,
        private val geocoder :Geocoder
        ) {
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double
    ): Address? {
        if (reverseGeocodeByApi.not()) {
            try {
                // Only one result is requested, since only the first match is used.
                val addresseList = geocoder.getFromLocation(latitude, longitude, 1)
                val address = addresseList?.firstOrNull()
                return address
            } catch (e: Exception) {
                // A thrown lookup error is logged as a warning and falls through to the null
                // return below.
                Timber.w(e, "Failed to geocode $latitude,$longitude")
            }
        } else {
            return geocodingRepository.reverseGeocode(LatLng(latitude, longitude))
                .getOrNull()?.toAddress()
        }
        return null
    }
}
