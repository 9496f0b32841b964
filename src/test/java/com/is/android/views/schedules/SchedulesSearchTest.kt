package com.`is`.android.views.schedules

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

    private fun schedules(): ProgramDriver {
        // The legacy services (the towns search) read the server address through the preferences that
        return ProgramDriver.start().tap("Skip").tap("Schedules")
    }

    @Test
    fun aStopFoundByNameShowsTheNextDeparturesOfItsLines() {
        val shown = schedules().tap("Stops").tap("Search a stop").type("gar").tap("Gare").texts()
        assertEquals(shown.toString(), "Gare", shown.first())
        assertTrue(shown.toString(), shown.containsAll(listOf("Campus", "Hôpital")))
    }

    @Test
    fun aTownFoundByNameListsTheLinesThatServeIt() {
        val shown = schedules().tap("Towns").type("mey").tap("Meylan").texts()
        assertTrue(shown.toString(), "Bus 12" in shown)
        assertFalse(shown.toString(), "Tram A" in shown)
    }
}
