/*
 * Starts the app, taps the menu's favourites row, and checks that the screen shown is the
 * favourite places list activity by matching the start of the screen name.
 */
package com.`is`.android.views.favorites

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Favourite places from the menu's favourites row: their list screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class FavoriteDestinationsMenuTest {

    /**
     * Stops the Koin context the application started, so that the next test can start its own.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theMenuOpensTheFavouritePlaces() {
        val program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Favourites")
        assertTrue(program.screen, program.screen.startsWith("com.is.android.views.favorites.favoritedestinations.FavoriteDestinationListActivity"))
    }
}
