/*
 * Drives the app by label into a line's detail from the Schedules tab's Lines list. direction()
 * reads the three texts shown just after the Disruptions label, taken as a direction header and
 * its stops. Tapping the header switches the direction, and tapping a stop opens that line's
 * timetable there. Koin is stopped after each test.
 */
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

/**
 * Line detail from the lines of the Schedules tab: the stop points of a line, one direction at a time, and its
 * disruptions; a stop opens the line's timetable there.
 */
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
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Tram A")
        // The header Campus comes first, followed by the stops Gare and Campus.
        assertEquals(listOf("Campus", "Gare", "Campus"), program.direction())
        // Tapping the header flips to the Gare direction, with its stops Campus and Gare.
        assertEquals(listOf("Gare", "Campus", "Gare"), program.tap("Campus").direction())
        val disruptions = program.tap("Disruptions").texts()
        assertTrue(disruptions.toString(), disruptions.containsAll(listOf("Tram A interrupted", "Tram A does not run between Gare and Campus.")))
    }

    @Test
    fun aStopOfTheLineOpensItsTimetableByHourAndTheOtherDirectionHasItsOwn() {
        // Gare is a stop of the first direction, so tapping it opens the line's timetable at Gare.
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Tram A").tap("Gare")
        val timetable = program.texts()
        assertTrue(timetable.toString(), timetable.containsAll(listOf("At Gare", "Campus", "First departure 10:05, last departure 11:05")))
        // The departures by hour: 10 h at 05 and 15, 11 h at 05.
        assertEquals(timetable.toString(), listOf("10", "05", "15", "11", "05"), timetable.dropWhile { it != "10" }.take(5))
        assertTrue(timetable.toString(), timetable.containsAll(listOf("Stops of the line", "Gare", "Campus")))
        // Tapping Campus switches to the other direction's timetable at Gare, which has no
        // departure soon.
        val back = program.tap("Campus").texts()
        assertTrue(back.toString(), back.containsAll(listOf("Gare", "No departure soon")))
    }
}
