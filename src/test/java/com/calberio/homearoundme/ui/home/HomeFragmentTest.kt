package com.calberio.homearoundme.ui.home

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
import org.robolectric.annotation.Config

/**
 * Job 16: the Home tab's map (the map provider's fragment, its proximity items loaded for the
 * markers) and its around-me categories: a tapped category lists its places nearest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class HomeFragmentTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aCategoryOfTheHomeListsItsPlacesAroundMe() {
        val driver = ProgramDriver.start().tap("Skip")
        val home = (driver.activity as MainCalbeRio).navController.currentFragment as HomeFragment
        assertTrue(home.childFragmentManager.findFragmentById(R.id.map) is GoogleSupportMapFragment)
        val map = home.getViewModel<HomeMapViewModel>()
        assertEquals(listOf("SA_GARE", "SA_VICTOR_HUGO", "BSS_1", "PARK_1", "POI_1", "SA_FAR"), map.items.value?.map { it.id })

        driver.tap("Tram")

        val shown = driver.texts()
        assertTrue("Gare" in shown)
        assertFalse("Victor Hugo" in shown)
        assertFalse("Parking Philippeville" in shown)
        assertEquals(HomeViewModel.HomeMode.AROUND_ME, home.getViewModel<HomeViewModel>().currentMode)
    }
}
