package com.`is`.android.views.schedules.favoritesv2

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

/** Favourite next departures (job 29): the star of a stop's next departures adds it to the Schedules tab's favourites. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class FavoriteNextDeparturesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aStarredLineAtAStopShowsItsNextDeparturesInTheFavouritesTab() {
        val shown = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Stops").tap("Campus")
            .tap("Schedule in favourites").back().tap("Favourites").texts()
        assertTrue(shown.toString(), shown.containsAll(listOf("Campus", "Gare")))
        assertFalse(shown.toString(), "Hôpital" in shown)
        assertFalse(shown.toString(), shown.any { it.startsWith("Your favourite stops") })
    }
}
