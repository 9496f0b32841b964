package com.`is`.android.views.schedules.stops

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Line detail (jobs 30, 33) from the lines of the Schedules tab: the stop points of a line, one direction at a time, and its disruptions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class LineDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The direction header, then the stops of that direction, as shown under the tabs. */
    private fun ProgramDriver.direction(): List<String> = texts().dropWhile { it != "Disruptions" }.drop(1).take(3)

    @Test
    fun theStopsOfALineShowOneDirectionTheHeaderSwitchesToTheOtherAndATabShowsItsDisruptions() {
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Tram A")
        assertEquals(listOf("Campus", "Gare", "Campus"), program.direction())
        assertEquals(listOf("Gare", "Campus", "Gare"), program.tap("Campus").direction())
        val disruptions = program.tap("Disruptions").texts()
        assertTrue(disruptions.toString(), disruptions.containsAll(listOf("Tram A interrupted", "Tram A does not run between Gare and Campus.")))
    }
}
