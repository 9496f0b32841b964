/*
 * Reaches the add-favourite-place screen through ProgramDriver by tapping Skip, Menu, Favourites
 * and Add a favourite place, then checks its save button and its map's location layer. The second
 * test takes the activity's one GenericMapFragment and calls onMapReady on it directly with a
 * MapKit proxy, so the map is ready only after the fragment has resumed. The proxy records every
 * value passed to setMyLocationEnabled.
 */
package com.`is`.android.views.favorites

import android.Manifest
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.maps.MapKit
import com.calberio.maps.UiSettings
import com.calberio.maps.model.CameraPosition
import com.calberio.maps.model.LatLng
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.ProgramDriver.Companion.proxy
import com.`is`.android.R
import com.`is`.android.views.base.fragments.GenericMapFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Favourite places: the add screen, opened from the empty favourites of the menu, offers no save before a place is chosen;
 * its map shows the user's location once it is ready, when location is granted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class FavoriteDestinationCreateScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun nothingCanBeSavedWithoutAPlace() {
        // Skip leaves the onboarding shown at the first launch; with no favourites yet, the menu
        // offers to add one.
        val program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Favourites").tap("Add a favourite place")
        // startsWith allows more text after the activity's class name in screen.
        assertTrue(program.screen, program.screen.startsWith("com.is.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity"))
        // buttonValid stays disabled while no place has been chosen.
        assertFalse(program.activity.findViewById<Button>(R.id.buttonValid).isEnabled)
    }

    @Test
    fun aMapReadyAfterTheScreenShowsTheUserLocation() {
        // Granted before the start, so the permission is already there when the map becomes ready.
        shadowOf(ApplicationProvider.getApplicationContext<ISApp>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Favourites").tap("Add a favourite place")
        val fragment = (program.activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<GenericMapFragment<*>>().single()
        // The fragment must be resumed, so onMapReady below comes after the screen as the test
        // name states.
        assertTrue(fragment.isResumed)

        val myLocation = mutableListOf<Any?>()
        // Only getUiSettings, getCameraPosition and setMyLocationEnabled get answers other than
        // null, and each value given to setMyLocationEnabled is recorded.
        val map = proxy(MapKit::class.java) { name, args ->
            when (name) {
                "getUiSettings" -> proxy(UiSettings::class.java) { _, _ -> null }
                "getCameraPosition" -> CameraPosition(LatLng(45.19, 5.72), 12f)
                "setMyLocationEnabled" -> { myLocation += args[0]; null }
                else -> null
            }
        }
        fragment.onMapReady(map)
        // Exactly one call, with true: location is turned on once and never turned off.
        assertEquals(listOf<Any?>(true), myLocation)
    }
}
