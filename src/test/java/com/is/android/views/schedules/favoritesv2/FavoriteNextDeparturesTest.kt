/*
 * Drives the app by label with ProgramDriver through a stop's next departures. The first test
 * opens Campus and its timetable, stars the line, and checks the Favourites tab. The second stops
 * the server before opening Campus, to see the error state. Koin is stopped after each test.
 */
package com.`is`.android.views.schedules.favoritesv2

import com.calberio.stubs.backend.StandInServer
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Next departures of a stop and their favourites: the one line at a stop shows its direction bar and its
 * button to all its schedules (its timetable); the star adds it to the Schedules tab's favourites; a failed load shows
 * the error and its refresh button.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class FavoriteNextDeparturesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aStarredLineAtAStopShowsItsNextDeparturesInTheFavouritesTab() {
        val campus = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Stops").tap("Campus")
        // The first three texts must be the stop, the line's direction and the timetable button.
        assertEquals(listOf("Campus", "Gare", "All schedules"), campus.texts().take(3))
        assertTrue("At Campus" in campus.tap("All schedules").texts())
        // back returns to the departures before the star is tapped, and the second back leaves the
        // stop before the Favourites tab opens.
        val shown = campus.back().tap("Schedule in favourites").back().tap("Favourites").texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Campus", "Gare")))
        assertFalse(shown.toString(), "Hôpital" in shown)
        // The check is by prefix, so any text starting with these words fails it.
        assertFalse(shown.toString(), shown.any { it.startsWith("Your favourite stops") })
    }

    @Test
    fun withTheStandInStoppedTheNextDeparturesShowTheErrorAndItsRefreshButton() {
        val stops = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Stops")
        // The server from StandInServer.start() is stopped after the Stops list is on screen and
        // before Campus is tapped, so only the departures load meets no server.
        StandInServer.start().stop()
        // After one Retry the error and the Retry button must still show, and there must be no
        // timetable button.
        val shown = stops.tap("Campus").tap("Retry").texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("No network connection", "Retry")))
        assertFalse(shown.toString(), "All schedules" in shown)
    }
}
