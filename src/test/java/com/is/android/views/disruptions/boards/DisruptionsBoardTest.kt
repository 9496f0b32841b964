/*
 * Starts the app, goes through the menu to the traffic info board, and checks the board's section
 * headers and line names; it then taps line A and checks its disruption texts.
 */
package com.`is`.android.views.disruptions.boards

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Disruptions board from the menu's traffic info row: the disrupted lines, now and to come; a line opens its disruptions. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class DisruptionsBoardTest {

    /**
     * Stops the Koin context the application left running, so that the next test can start afresh.
     */
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theMenuOpensTheBoardOfTheDisruptedLines() {
        val program = ProgramDriver.start().tap("Skip").tap("Menu").tap("Traffic info")
        val board = program.texts()
        // containsAll ignores order and any extra texts, so only the presence of each text is
        // checked.
        assertTrue(board.toString(), board.containsAll(listOf("Now", "Coming", "A", "12")))
        val line = program.tap("A").texts()
        assertTrue(line.toString(), line.containsAll(listOf("Tram A interrupted", "Tram A does not run between Gare and Campus.")))
    }
}
