/*
 * Returns nothing, so the trip parameters it builds take effect as a side effect; the caller
 * supplies the Context.
 */
package com.calberio.feature.interop.instantbase

import android.content.Context
import com.calberio.instantbase.model.poi.POI
import com.calberio.instantbase.model.trip.TripParameter

/**
 * Prepares the trip search towards [currentDest] (from the user's position).
 */
interface ITripParameterFactory {
    fun buildTripParameterWithDestination(currentDest: POI, tripType: TripParameter.TripType, context: Context)
}
