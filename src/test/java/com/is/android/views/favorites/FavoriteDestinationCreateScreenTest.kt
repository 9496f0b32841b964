/*
 * Starts the app, goes to the menu's favourites while they are still empty, and opens the add
 * screen, then checks that its save button starts disabled.
 */
package com.`is`.android.views.favorites

import android.widget.Button
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Favourite places: the add screen, opened from the empty favourites of the menu, offers no save before a place is chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class FavoriteDestinationCreateScreenTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun nothingCanBeSavedWithoutAPlace() {
        val program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Favourites").tap("Add a favourite place")
        // startsWith is used because the screen string may carry more after the activity's class
        // name.
        assertTrue(program.screen, program.screen.startsWith("com.is.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity"))
        // buttonValid is the save button, and it stays disabled while no place has been chosen.
        assertFalse(program.activity.findViewById<Button>(R.id.buttonValid).isEnabled)
    }
}
