/*
 * Opens an on-demand line from the Schedules tab's Lines list through ProgramDriver. It checks
 * both the screen reached and the zone and booking texts it shows. Koin is stopped after each
 * test.
 */
package com.`is`.android.views.schedules.toddetail

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TOD zone detail: an on-demand line of the Schedules tab's lines shows its zone and its booking delay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class TodDetailTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anOnDemandLineOfTheLinesShowsItsZone() {
        val program = ProgramDriver.start().tap("Skip").tap("Schedules").tap("Lines").tap("Flexi north")
        val shown = program.texts()
        // The screen is compared by suffix and passed as the failure message, so a wrong screen
        // names itself.
        assertTrue(program.screen, program.screen.endsWith("TodDetailFragment"))
        assertTrue(shown.toString(), shown.containsAll(listOf("Flexi north", "On-demand transport", "Book at least 1 hour ahead.", "Book in advance", "1 h")))
    }
}
