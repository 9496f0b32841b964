/*
 * An immutable request for a location settings check, built directly or through a mutable Builder
 * that collects location requests and the always-show flag.
 */
package com.calberio.location.settings.model

import com.calberio.location.model.LocationRequest

data class LocationSettingsRequest(
    val locationRequests: List<LocationRequest> = emptyList(),
    val alwaysShow: Boolean = false,
    val needBle: Boolean = false
) {
    /**
     * Mutable builder for [LocationSettingsRequest].
     */
    data class Builder(
        internal var locationRequest: MutableList<LocationRequest> = ArrayList(),
        internal var alwaysShow: Boolean = false
    ) {
        /**
         * Appends in call order and keeps duplicates.
         */
        fun addLocationRequest(locationRequest: LocationRequest) {
            this.locationRequest.add(locationRequest)
        }

        fun addAllLocationRequest(locationRequests: List<LocationRequest>) {
            this.locationRequest.addAll(locationRequests)
        }

        fun setAlwaysShow(alwaysShow: Boolean) {
            this.alwaysShow = alwaysShow
        }

        /**
         * Only the request list and alwaysShow are passed, so requests from this builder always
         * have needBle false.
         */
        fun build() = LocationSettingsRequest(locationRequest, alwaysShow)
    }
}
