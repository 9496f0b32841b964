/*
 * Starts the app with ProgramDriver, opens the Lines tab's search from the Schedules tab and types
 * "hopital" to see which lines remain. Koin is stopped after each test so the next one can start
 * the app again.
 */
package com.`is`.android.views.schedules

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Schedules search, the lines tab's rule: a search ignores accents and case. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class SchedulesTabTest {

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun searchingKeepsTheLinesWhoseNameMatches() {
        // Accents and case are ignored: "Gare - Hôpital" is the long name of line 12.
        val shown = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Search").type("hopital").texts()
        assertTrue(shown.toString(), "Bus 12" in shown)
        // Tram A must be filtered out, so an unfiltered list fails here, just as an empty one
        // fails the check above.
        assertFalse(shown.toString(), "Tram A" in shown)
    }
}
