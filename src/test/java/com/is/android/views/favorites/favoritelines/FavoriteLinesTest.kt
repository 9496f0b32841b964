/*
 * Starts the app, opens tram A from the schedules, and taps its alert bell, then goes into the
 * favourite lines and the line's traffic alerts screen. Time slots are picked out of the screen
 * texts as those containing both a colon and a dash with spaces around it.
 */
package com.`is`.android.views.favorites.favoritelines

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Favourite lines and their traffic alerts: a line's bell keeps it among the favourite lines; its
 * bell there subscribes it (stand-in alerting) in the default time slots, which can be removed one by one; the
 * line's bell, tapped again, removes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class FavoriteLinesTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aLineKeptAmongTheFavouritesGetsAnAlertInTheDefaultSlotsThatCanBeRemovedOneByOne() {
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Tram A").tap("Get the traffic alerts of the line")
        assertTrue(program.texts().toString(), "See the line" in program.texts())
        // Exactly two default slots are expected, in order, ending with 07:00 - 09:30 and 16:30 -
        // 19:00.
        val slots = program.tap("Traffic alerts").texts().filter { it.contains(":") && it.contains(" - ") }
        assertEquals(slots.toString(), 2, slots.size)
        assertTrue(slots.toString(), slots[0].endsWith("07:00 - 09:30") && slots[1].endsWith("16:30 - 19:00"))
        // Tapping Remove takes out the first slot, which leaves only the second.
        val left = program.tap("Remove").texts().filter { it.contains(":") && it.contains(" - ") }
        assertEquals(left.toString(), listOf(slots[1]), left)
        // Removed by the line's bell, then kept again: the favourite lines hold it once.
        val lines = program.back().back().tap("Stop the traffic alerts of the line").tap("Get the traffic alerts of the line").texts()
        // Counting the See the line entries catches a duplicate of the line.
        assertEquals(lines.toString(), 1, lines.count { it == "See the line" })
    }
}
