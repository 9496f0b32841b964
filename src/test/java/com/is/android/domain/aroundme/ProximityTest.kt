/*
 * Parses Proximity objects with plain Gson from the JSON shape the proximity service sends, then
 * checks the derived type, position, place and split items. The type is chosen from whichever
 * payload is present.
 */
package com.`is`.android.domain.aroundme

import com.calberio.maps.model.LatLng
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/** A nearby item as the proximity service sends it: its kind, its position, a cluster split into its lines. */
class ProximityTest {

    @Test
    fun aClusterOfLineStopPointsSplitsIntoOneItemPerLineAtTheClusterDistance() {
        // Distance 120 and a cluster of two line stop points; only the first one has a stop point.
        val proximity = Gson().fromJson(
            """{"distance": 120, "clusteredLineStopPoint": {"lat": 45.76, "lon": 4.83,
                "lineStopPoints": [{"line": {"sname": "A"}, "stopPoint": {"name": "Bellecour"}}, {"line": {"sname": "D"}}]}}""",
            Proximity::class.java
        )

        assertEquals(Proximity.PROXIMITY_TYPE_CLUSTER_LINE_STOP_POINT, proximity.proximityType)
        assertEquals(LatLng(45.76, 4.83), proximity.position)
        // The cluster's name is the first line stop point's stop point name.
        assertEquals("Bellecour", proximity.clusteredLineStopPoint.name)

        val lines = proximity.unclusteredProximities
        assertEquals(listOf("A", "D"), lines.map { it.lineStopPoint.line.sname })
        // Each split item gets the cluster's distance of 120, not a distance of its own.
        assertEquals(listOf(120, 120), lines.map { it.distance })
        assertEquals(listOf(7, 7), lines.map { it.proximityType })
    }

    @Test
    fun aStopAreaWinsOverAnyOtherPayload() {
        // Both a stop area and a cluster are present, yet the type is STOP and the place comes
        // from the stop area.
        val proximity = Gson().fromJson(
            """{"stopArea": {"id": "SA_1", "name": "Perrache", "lat": 45.74, "lon": 4.82}, "clusteredLineStopPoint": {"lat": 1, "lon": 2}}""",
            Proximity::class.java
        )

        assertEquals(Proximity.PROXIMITY_TYPE_STOP, proximity.proximityType)
        assertEquals("Perrache", proximity.place.name)
    }
}
