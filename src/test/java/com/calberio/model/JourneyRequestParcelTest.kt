/*
 * Writes each JourneyRequest part to a real Parcel, reads it back with its createFromParcel and
 * compares the result with equals. This checks that the hand-written write order and read order
 * match.
 */
package com.calberio.model

import android.os.Parcel
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.place.Poi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The journey request's hand-written parcel layout reads back what it writes. */
@RunWith(RobolectricTestRunner::class)
class JourneyRequestParcelTest {

    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        try {
            write(parcel)
            // Rewinds before reading, because writing left the position at the end, where a read
            // would find no data.
            parcel.setDataPosition(0)
            return read(parcel)
        } finally {
            // Recycled even when the read throws, so the parcel is always returned to the pool.
            parcel.recycle()
        }
    }

    private val poi = Poi(name = "Gare", city = "Grenoble", latLng = LatLng(45.19, 5.71), id = "STOP|1")

    @Test
    fun viaKeepsItsPoiAndOptionalDuration() {
        // Both a set duration and a null one are tried, so both cases of the optional field are
        // read back.
        listOf(JourneyRequest.Via(poi, 300), JourneyRequest.Via(poi, null)).forEach { via ->
            assertEquals(via, roundTrip({ via.writeToParcel(it, 0) }) { JourneyRequest.Via.createFromParcel(it) })
        }
    }

    @Test
    fun fromAndWalkReadBackInOrder() {
        val from = JourneyRequest.From(poi)
        assertEquals(from, roundTrip({ from.writeToParcel(it, 0) }) { JourneyRequest.From.createFromParcel(it) })
        // Mixes a string, a boolean and an int, so a swapped field order shows up as a mismatch.
        val walk = JourneyRequest.Walk(speed = "2", walkMore = true, maxDistance = 500)
        assertEquals(walk, roundTrip({ walk.writeToParcel(it, 0) }) { JourneyRequest.Walk.createFromParcel(it) })
    }
}
