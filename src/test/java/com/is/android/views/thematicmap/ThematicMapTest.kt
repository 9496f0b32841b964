/*
 * Launches the app through a deep link that names ThematicMapFragment and checks that this
 * fragment is the screen and that its timer reads "Now". It then finds the one seek bar in any
 * window and moves it.
 */
package com.`is`.android.views.thematicmap

import android.net.Uri
import android.widget.SeekBar
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The thematic map, opened by its class name (the deep link of the README), shows its timer;
 * moving the timer's seek bar names the prediction time it picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class ThematicMapTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theTimerNamesThePredictionTimeItPicks() {
        val map = ThematicMapFragment::class.java.name
        val driver = ProgramDriver.start(ProgramDriver.launchIntent().setData(Uri.parse("calberio://deeplink?featureName=$map")))
        assertTrue(driver.screen, driver.screen.endsWith(map))
        assertTrue(driver.texts().toString(), "Now" in driver.texts())

        // single() fails the test unless exactly one SeekBar exists across all the window roots.
        val seekBar = driver.roots().flatMap { seekBars(it) }.single()
        // setProgress calls the bar's listener with fromUser false. settle() lets the label update
        // before the texts are read again.
        seekBar.progress = 2
        driver.settle()
        assertTrue(driver.texts().toString(), "In 30 min" in driver.texts())
    }

    /**
     * Returns the view itself if it is a SeekBar, then every SeekBar below it, depth first.
     */
    private fun seekBars(view: android.view.View): List<SeekBar> =
        listOfNotNull(view as? SeekBar) + ProgramDriver.children(view).flatMap { seekBars(it) }
}
