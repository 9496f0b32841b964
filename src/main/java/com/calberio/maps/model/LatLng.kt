package com.calberio.maps.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A geographic point in degrees, independent of the map provider.
 */
@Parcelize
data class LatLng(
    @JvmField val latitude: Double,
    @JvmField val longitude: Double
) : Parcelable
