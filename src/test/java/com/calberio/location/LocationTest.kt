/*
 * Robolectric tests of the location helpers. When fine location is granted,
 * checkLocationPermission on a set-up ComponentActivity returns true and runs its callback.
 * Otherwise it returns false and hands the permission array to the launcher in RequestLocation.
 * Geofence builders are checked against their converted Google form, and AndroidLocation wraps and
 * unwraps a platform fix. RecordingLauncher takes the place of the system dialog by keeping each
 * launched array as a list.
 */
package com.calberio.location

import android.Manifest
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.util.location.RequestLocation
import com.calberio.core.util.location.checkLocationPermission
import com.calberio.location.geofence.model.Geofence
import com.calberio.location.geofence.model.GeofencingRequest
import com.calberio.location.google.geofence.toGoogle
import com.calberio.location.model.AndroidLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Location permission, geofences and positions. */
@RunWith(RobolectricTestRunner::class)
class LocationTest {

    /**
     * Records each launch instead of showing a permission dialog, so a test can assert which
     * permissions were asked for and how many times.
     */
    private class RecordingLauncher : ActivityResultLauncher<Array<String>>() {
        val launched = mutableListOf<List<String>>()
        override fun launch(input: Array<String>, options: ActivityOptionsCompat?) {
            launched += input.toList()
        }
        override fun unregister() = Unit
        override val contract: ActivityResultContract<Array<String>, *> = ActivityResultContracts.RequestMultiplePermissions()
    }

    /**
     * Built and set up through Robolectric for each test instance, so the helper checks against a
     * real ComponentActivity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @Test
    fun missingPermissionIsAskedForThroughTheLauncher() {
        val launcher = RecordingLauncher()
        var granted = false
        assertFalse(activity.checkLocationPermission(RequestLocation(resultLauncher = launcher)) { granted = true })
        // There is exactly one launch, carrying only ACCESS_FINE_LOCATION. The callback stays
        // unrun because the recording launcher never returns a result.
        assertEquals(listOf(listOf(Manifest.permission.ACCESS_FINE_LOCATION)), launcher.launched)
        assertFalse(granted)
    }

    @Test
    fun grantedPermissionGoesStraightOn() {
        // Granting on the application shadow makes the check pass before any launcher is involved.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val launcher = RecordingLauncher()
        var granted = false
        assertTrue(activity.checkLocationPermission(RequestLocation(resultLauncher = launcher)) { granted = true })
        assertTrue(granted)
        assertTrue(launcher.launched.isEmpty())
    }

    @Test
    fun geofencesReachGoogleWithTheirRegion() {
        val fence = Geofence.Builder()
            .setRequestId("0-stop")
            .setCircularRegion(48.85, 2.35, 150f)
            .setExpirationDuration(60_000L)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT)
            .build()
        val request = GeofencingRequest.Builder().addGeofence(fence).build()
        // The builder was given no initial trigger, so this value is its default: enter combined
        // with dwell.
        assertEquals(GeofencingRequest.INITIAL_TRIGGER_ENTER or GeofencingRequest.INITIAL_TRIGGER_DWELL, request.initialTrigger)
        val google = fence.toGoogle()
        assertEquals("0-stop", google.requestId)
        assertEquals(150f, google.radius, 0f)
        // The converted fence keeps the combined enter-or-exit transition mask that was set on the
        // builder.
        assertEquals(3, google.transitionTypes)
        // A fence made from a request id alone has no region, so its latitude is null.
        assertNull(Geofence("bare").latitude)
    }

    @Test
    fun platformFixesKeepTheirValues() {
        val fix = android.location.Location("gps").apply { latitude = 45.76; longitude = 4.83; accuracy = 12f }
        val wrapped = AndroidLocation.wrap(fix)
        assertEquals(45.76, wrapped.latitude, 0.0)
        assertEquals(12f, AndroidLocation.unwrap(wrapped).accuracy, 0f)
    }
}
