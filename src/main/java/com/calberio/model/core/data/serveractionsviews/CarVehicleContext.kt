/*
 * Tells the car list screen its source as one Parcelable value, so the source can travel in the
 * screen's arguments.
 */
package com.calberio.model.core.data.serveractionsviews

import android.os.Parcelable
import com.calberio.model.core.data.place.Poi
import kotlinx.parcelize.Parcelize

/**
 * Where the car list comes from: the car sharing search form, a picked place, or a station.
 */
sealed class CarVehicleContext : Parcelable {

    /**
     * Declared as an object, so every Form context is the same instance.
     */
    @Parcelize
    object Form : CarVehicleContext()

    @Parcelize
    data class PlacePoi(val poi: Poi, val placeItemId: String, val brandId: String) : CarVehicleContext()

    @Parcelize
    data class Place(val placeId: String, val brandId: String) : CarVehicleContext()
}
