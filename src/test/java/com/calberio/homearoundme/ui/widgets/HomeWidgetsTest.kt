/*
 * Drives the whole program through ProgramDriver under Robolectric, with ISApp as the application.
 * It skips the presentation and checks the favourite-places panel. It then follows Add into
 * FavoriteDestinationCreateActivity, searches for a place, validates it and reads the panel again.
 * Koin is stopped after the test so that the next start begins with a fresh global context.
 */
package com.calberio.homearoundme.ui.widgets

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The favourite places panel of the home sheet: its Add button opens the screen that
 * creates a favourite place, and a place searched and saved there shows in the panel, next to the
 * home and work rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class HomeWidgetsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theFavouritePlacesPanelAddsAPlaceAndShowsIt() {
        val driver = ProgramDriver.start().tap("Skip")
        assertTrue(driver.texts().containsAll(listOf("Favourite places", "Work", "Add a place")))

        driver.tap("Add")
        // The check compares the exact class of the current activity, so a subclass of the create
        // screen would fail it.
        assertEquals(FavoriteDestinationCreateActivity::class.java, driver.activity.javaClass)

        driver.tap("Search for the place").type("Bellecour").tap("Place Bellecour").tap("Validate")

        assertTrue("Place Bellecour, Lyon" in driver.texts())
    }
}
