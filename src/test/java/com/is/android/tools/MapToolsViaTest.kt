/*
 * Tests MapTools and WalkStep with hand-built values: where a via's marker goes, what WalkStep
 * keeps through a Parcel, point-in-polygon checks, and camera calls for an overlay. walk() builds
 * the shared WalkStep, so the marker and parcel tests differ only in the via's exit flag. In the
 * camera test a dynamic proxy stands for MapKit and records only camera calls.
 */
package com.`is`.android.tools

import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import com.calberio.instantbase.model.trip.results.step.Via
import com.calberio.maps.MapKit
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.MarkerOptions
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Transport
import com.`is`.android.components.overlay.MapOverlay
import com.`is`.android.domain.trip.results.step.WalkStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

/**
 * A walk step's via marker: an exit at the walk's start, an entrance at its end; the via survives a parcel.
 * A polygon holds only the points inside its outline; an overlay without positions leaves the camera.
 */
@RunWith(RobolectricTestRunner::class)
class MapToolsViaTest {

    private val start = LatLng(45.19, 5.71)
    private val end = LatLng(45.20, 5.72)

    /**
     * Only the exit flag varies; the name "Sortie A" is what the marker title and parcel checks
     * look for.
     */
    private fun walk(exit: Boolean) = WalkStep().apply {
        via = Via(1, "Sortie A", null, exit)
        transport = Transport.Mode(Modes.WALK)
    }

    @Test
    fun exitViaIsMarkedAtTheStartAndEntranceAtTheEnd() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Both calls get the same start and end, so only the via's flag decides which point the
        // marker uses.
        val exit = MapTools.getMarkerItemFromViaDirection(context, walk(true), start, end)
        val entrance = MapTools.getMarkerItemFromViaDirection(context, walk(false), start, end)
        assertEquals(start, exit.position)
        assertEquals("Sortie A", exit.title)
        assertEquals(end, entrance.position)
    }

    @Test
    fun walkStepKeepsItsViaAndTransportThroughAParcel() {
        val parcel = Parcel.obtain()
        walk(true).writeToParcel(parcel, 0)
        // Writing left the position at the end of the data, so it must be rewound before
        // createFromParcel can read from the start.
        parcel.setDataPosition(0)
        val read = WalkStep.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals("Sortie A", read.via.name)
        assertEquals(true, read.via.isExit)
        assertEquals(Transport.Mode(Modes.WALK), read.transport)
    }

    @Test
    fun aPointInTheBoundsButOutsideATriangleIsNotInIt() {
        // The right angle sits at (45, 5), so a point is inside when (lat − 45) + (lng − 5) < 1.
        // (45.2, 5.2) gives 0.4, inside; (45.9, 5.9) gives 1.8, outside even though it lies within
        // the 45–46 by 5–6 bounds.
        val triangle = listOf(LatLng(45.0, 5.0), LatLng(46.0, 5.0), LatLng(45.0, 6.0))
        assertTrue(MapTools.containsLocation(LatLng(45.2, 5.2), triangle))
        assertFalse(MapTools.containsLocation(LatLng(45.9, 5.9), triangle))
    }

    @Test
    fun anOverlayWithNoPositionLeavesTheCamera() {
        val cameraMoves = mutableListOf<String>()
        // The proxy answers every MapKit call with null and records the names of moveCamera and
        // animateCamera only.
        val map = Proxy.newProxyInstance(MapKit::class.java.classLoader, arrayOf(MapKit::class.java)) { _, method, _ ->
            if (method.name == "moveCamera" || method.name == "animateCamera") cameraMoves += method.name
            null
        } as MapKit
        val overlay = object : MapOverlay<String>(listOf("no position")) {
            // Markers come back without a position, which is the case under test.
            override fun getMarkerItem(index: Int) = MarkerOptions()
            override fun getItemIdByIndex(index: Int) = items[index]
        }
        // With no item position to frame, goToOverlayItems must return without any camera call.
        MapTools.goToOverlayItems(overlay, map, 10, -1, false)
        assertEquals(emptyList<String>(), cameraMoves)
    }
}
