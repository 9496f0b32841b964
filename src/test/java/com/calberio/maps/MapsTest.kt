/*
 * Exercises the map model and its conversions to the Google Maps types. It covers camera updates
 * and positions, the colored marker bitmap, bounds across the antimeridian, polyline encoding and
 * spherical geometry. Robolectric's native graphics mode is on, so the marker bitmap is really
 * drawn and its pixels can be read.
 */
package com.calberio.maps

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.calberio.maps.google.compose.getColoredMarkerBitmap
import com.calberio.maps.google.ext.toGoogle
import com.calberio.maps.google.ext.toModel
import com.calberio.maps.google.model.GoogleCameraPosition
import com.calberio.maps.google.model.toGoogle
import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The provider-independent map model and its Google side. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapsTest {

    @Test
    fun cameraMovesCarryTheirTargetToGoogle() {
        val paris = LatLng(48.8566, 2.3522)
        // The cast fails the test if newTilt builds any other kind of update.
        val update = CameraUpdateFactory.newTilt(paris, 15f, 45f, 90f).update as CameraUpdate.Update.TiltUpdate
        assertEquals(CameraUpdate.Update.TiltUpdate(paris, 15f, 45f, 90f), update)

        val google = CameraPosition.Builder().target(paris).zoom(12f).bearing(30f).build().toGoogle()
        assertEquals(48.8566, google.target.latitude, 1e-9)
        // The builder set no tilt, so wrapping the Google position back gives tilt 0 in the third
        // slot, between zoom and bearing.
        assertEquals(CameraPosition(paris, 12f, 0f, 30f), GoogleCameraPosition.wrap(google))
    }

    @Test
    fun markerBitmapIsWhiteInsideItsBorders() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The marker is 40 px with a 2 px outer border and an 8 px inner border. The test expects
        // y 0 to be black border, y 5 to be the red ring and the centre to be white.
        val bitmap = getColoredMarkerBitmap(context, Color.RED, Color.BLACK, size = 40, innerBorderWidth = 8, borderWidth = 2)
        assertEquals(40, bitmap.width)
        assertEquals(Color.WHITE, bitmap.getPixel(20, 20))
        assertEquals(Color.BLACK, bitmap.getPixel(20, 0))
        assertEquals(Color.RED, bitmap.getPixel(20, 5))
    }

    @Test
    fun boundsGrowOverTheAntimeridianTheShortWay() {
        // From 170 to -170 the short way spans 20 degrees over the antimeridian, not 340 degrees
        // across zero. So southwest keeps 170 and northeast keeps -170.
        val bounds = LatLngBounds.Builder().include(LatLng(10.0, 170.0)).include(LatLng(-10.0, -170.0)).build()
        assertEquals(170.0, bounds.southwest.longitude, 0.0)
        assertEquals(-170.0, bounds.northeast.longitude, 0.0)
        assertTrue(LatLng(0.0, 179.0) in bounds)
        assertFalse(LatLng(0.0, 0.0) in bounds)
        // The center lies on the antimeridian, which can read as either 180 or -180, hence the
        // absolute value.
        assertEquals(180.0, kotlin.math.abs(bounds.center.longitude), 1e-9)
    }

    @Test
    fun encodedPolylinesDecodeToTheirPoints() {
        // The decoded points must match the expected list pair by pair, within 1e-9 degrees.
        val points = PolyUtil.decode("_p~iF~ps|U_ulLnnqC_mqNvxq`@")
        val expected = listOf(LatLng(38.5, -120.2), LatLng(40.7, -120.95), LatLng(43.252, -126.453))
        expected.zip(points).forEach { (want, got) ->
            assertEquals(want.latitude, got.latitude, 1e-9)
            assertEquals(want.longitude, got.longitude, 1e-9)
        }
        // Encoding the decoded points must give back the same string, and converting them to
        // Google types and back must return equal points.
        assertEquals("_p~iF~ps|U_ulLnnqC_mqNvxq`@", PolyUtil.encode(points))
        assertEquals(points, points.toGoogle().toModel())
    }

    @Test
    fun offsetAndDistanceAgree() {
        val from = LatLng(45.0, 5.0)
        // A point 1000 m due east (heading 90) must measure back as 1000 m within 1 cm, and as
        // heading 90 within 0.1 degree.
        val to = SphericalUtil.computeOffset(from, 1000.0, 90.0)
        assertEquals(1000.0, SphericalUtil.computeDistanceBetween(from, to), 0.01)
        assertEquals(90.0, SphericalUtil.computeHeading(from, to), 0.1)
    }
}
