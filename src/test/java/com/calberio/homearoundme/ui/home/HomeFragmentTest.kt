package com.calberio.homearoundme.ui.home

import com.calberio.homearoundme.HomeScreens
import com.calberio.homearoundme.R
import com.calberio.maps.google.GoogleSupportMapFragment
import com.`is`.android.ISApp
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
        val activity = HomeScreens.launch()
        val home = activity.navController.currentFragment as HomeFragment
        assertTrue(home.childFragmentManager.findFragmentById(R.id.map) is GoogleSupportMapFragment)
        val map = home.getViewModel<HomeMapViewModel>()
        HomeScreens.waitFor("the map items") { map.items.value != null }
        assertEquals(listOf("SA_GARE", "SA_VICTOR_HUGO", "BSS_1", "PARK_1", "POI_1", "SA_FAR"), map.items.value!!.map { it.id })

        HomeScreens.tap(activity, "Tram")

        HomeScreens.waitForText(activity, "Gare")
        val shown = HomeScreens.texts(activity)
        assertFalse("Victor Hugo" in shown)
        assertFalse("Parking Philippeville" in shown)
        assertEquals(HomeViewModel.HomeMode.AROUND_ME, home.getViewModel<HomeViewModel>().currentMode)
    }
}
