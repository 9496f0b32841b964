/*
 * Reverse geocodes coordinates into addresses through the platform Geocoder. Any exception is
 * logged as a warning and yields an empty list, so callers never see a failure. A suspending
 * variant runs the same blocking call on the IO dispatcher.
 */
package com.`is`.android.tools

import android.content.Context
import android.location.Address
import android.location.Geocoder

import com.calberio.log.Timber

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ISGeocoder(private val context: Context) {

    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        var addressList: List<Address> = emptyList()
        try {
            val geocoder = Geocoder(context)
            // orEmpty maps a null result from the platform call to an empty list.
            addressList = geocoder.getFromLocation(latitude, longitude, maxResults).orEmpty()
        } catch (e: Exception) {
            Timber.w(e, "Error reverse geocoding, return empty list")
        }
        return addressList
    }

    suspend fun getFromLocationSuspending(latitude: Double, longitude: Double, maxResults: Int): List<Address> {
        // The platform lookup blocks on network I/O, so it is moved off the caller's thread.
        return withContext(Dispatchers.IO) {
            getFromLocation(latitude, longitude, maxResults)
        }
    }

    interface ISGeocoderCallback {
        fun onSuccess(addresses: List<Address>)
        fun onFailure(error: Throwable)
    }
}
