/*
 * Parcelable holder pairing a Journey with its type, trip shapes and results id, where only the
 * last two can be reassigned.
 */
package com.`is`.android.views.guiding

import android.os.Parcelable
import com.calberio.instantbase.model.trip.Journey
import com.`is`.android.domain.trip.TripShapeV2
import kotlinx.parcelize.Parcelize

@Parcelize
data class GuidingJourney(
    val journey: Journey,
    val journeyType: String?,
    var tripShapes: TripShapeV2?,
    var resultsId: String?
) : Parcelable
