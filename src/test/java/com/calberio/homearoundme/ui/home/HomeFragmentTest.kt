/*
 * Tests the Home tab through ProgramDriver. It reads the map's child fragment and the fragment's
 * HomeMapViewModel and HomeViewModel, then checks the loaded items. It taps locate me, a category,
 * back, and the map option filters in turn. Each filter turned off removes its places from
 * map.items, and the removals add up, so a later check starts from the list the earlier taps left.
 */
package com.calberio.homearoundme.ui.home

import android.Manifest
import com.calberio.homearoundme.R
import com.calberio.maps.google.GoogleSupportMapFragment
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Home tab's map (the map provider's fragment, its proximity items loaded for the
 * markers), its around-me categories and its buttons: locate me asks for the user's position, a
 * tapped category lists its places nearest first, back returns to the start, and each filter turned off
 * in the map options takes its places off the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class HomeFragmentTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theHomeMapListsLocatesAndFiltersItsPlaces() {
        val driver = ProgramDriver.start().tap("Skip")
        // After Skip, the navigation controller's current fragment is the home fragment.
        val home = (driver.activity as MainCalbeRio).navController.currentFragment as HomeFragment
        // The map lives in the child fragment at R.id.map.
        assertTrue(home.childFragmentManager.findFragmentById(R.id.map) is GoogleSupportMapFragment)
        // getViewModel called on the fragment returns the view models it uses.
        val map = home.getViewModel<HomeMapViewModel>()
        val homeModel = home.getViewModel<HomeViewModel>()
        // All six points of the network are loaded for the markers before any filter is turned
        // off.
        assertEquals(listOf("SA_GARE", "SA_VICTOR_HUGO", "BSS_1", "PARK_1", "POI_1", "SA_FAR"), map.items.value?.map { it.id })

        driver.tap("Locate me")
        // Locate me asks for the fine location permission, and Robolectric's activity shadow
        // records the request.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(driver.activity).lastRequestedPermission.requestedPermissions)

        // Only the tram stop Gare is listed; the bus stop and the car park are not.
        val shown = driver.tap("Tram").texts()
        assertTrue("Gare" in shown)
        assertFalse("Victor Hugo" in shown)
        assertFalse("Parking Philippeville" in shown)
        // Opening a category puts the home in AROUND_ME mode.
        assertEquals(HomeViewModel.HomeMode.AROUND_ME, homeModel.currentMode)
        // At a person's pace: the home drops mode changes closer together than MODE_UPDATE_DELAY.
        Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
        driver.tap("Back")
        // Back returns the home to START mode.
        assertEquals(HomeViewModel.HomeMode.START, homeModel.currentMode)

        driver.tap("Map options").tap("Tram")
        // Turning off Tram removes SA_GARE.
        assertEquals(listOf("SA_VICTOR_HUGO", "BSS_1", "PARK_1", "POI_1", "SA_FAR"), map.items.value?.map { it.id })
        driver.tap("Bus")
        // Turning off Bus also removes SA_VICTOR_HUGO and SA_FAR.
        assertEquals(listOf("BSS_1", "PARK_1", "POI_1"), map.items.value?.map { it.id })
        driver.tap("Bikes")
        // Turning off Bikes removes BSS_1.
        assertEquals(listOf("PARK_1", "POI_1"), map.items.value?.map { it.id })
        driver.tap("Car parks")
        // Turning off Car parks removes PARK_1, which leaves only POI_1.
        assertEquals(listOf("POI_1"), map.items.value?.map { it.id })
    }
}
