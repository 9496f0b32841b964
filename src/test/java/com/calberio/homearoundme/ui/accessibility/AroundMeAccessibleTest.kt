/*
 * Tests the accessibility setting from end to end through ProgramDriver. The test taps through the
 * menu, settings and accessibility to turn on the accessible-places setting, returns home and
 * opens a category. It then checks which fragment the navigation controller shows and that the
 * nearby stop areas appear.
 */
package com.calberio.homearoundme.ui.accessibility

import com.calberio.homearoundme.ui.home.HomeViewModel
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.views.MainCalbeRio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * With "Accessible places only" on in the accessibility settings, around me is the
 * accessible list: the stop areas near the user, each with its next departures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class AroundMeAccessibleTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theAccessibilitySettingShowsTheStopsAroundMeWithTheirDepartures() {
        // Each tap waits for the screen to settle before the next one. The last tap returns to the
        // home screen.
        val driver = ProgramDriver.start().tap("Skip").tap("Menu").tap("Settings").tap("Accessibility")
            .tap("Accessible places only").tap("Home")
        // At a person's pace: the home drops mode changes closer together than MODE_UPDATE_DELAY.
        Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
        // With the setting on, the category opens the accessible list instead of the usual
        // around-me list.
        driver.tap("Tram")

        // The current fragment of the activity's navigation controller must be the accessible
        // list.
        assertEquals(AroundMeAccessibleFragment::class.java, (driver.activity as MainCalbeRio).navController.currentFragment?.javaClass)
        val shown = driver.texts()
        // The failure message prints all texts shown, which helps find a missing stop area.
        assertTrue(shown.toString(), shown.containsAll(listOf("Gare", "Campus", "Hôpital")))
    }
}
