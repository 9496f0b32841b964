package com.`is`.android.views.schedules

import com.`is`.android.ISApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Schedules search (job 28) from the Schedules tab of the bottom bar: a stop found by name opens its
 * next departures (job 29), a town found by name lists the lines that serve it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class SchedulesSearchTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aStopFoundByNameShowsTheNextDeparturesOfItsLines() {
        val shown = UserPath.start().tap("Schedules").tap("Stops").type("gare").tap("Gare").shows("Campus", "Hôpital")
        assertEquals("Gare", shown.first())
    }

    @Test
    fun aTownFoundByNameListsTheLinesThatServeIt() {
        val shown = UserPath.start().tap("Schedules").tap("Towns").type("mey").tap("Meylan").shows("Bus 12")
        assertFalse(shown.toString(), "Tram A" in shown)
    }
}
