/*
 * Tests a car park's detail through ProgramDriver. The test opens the car parks category, waits
 * out the mode-change delay, and taps a row. It checks that the detail shows the address, the same
 * distance as the row, the capacity and the free spaces the server reports.
 */
package com.calberio.homearoundme.ui.aroundme

import com.calberio.homearoundme.ui.home.HomeViewModel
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
 * A place of the around-me list opens its detail sheet, completed with what the server
 * tells of it (the free spaces of a car park now), at the distance its row shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class AroundMeDetailTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aPlaceOfTheListShowsItsDetail() {
        val driver = ProgramDriver.start().tap("Skip").tap("Car parks")
        // The distance is checked on the list row first, so the detail can be compared against it.
        assertTrue("333 m" in driver.texts())
        // At a person's pace: the home drops mode changes closer together than MODE_UPDATE_DELAY.
        Thread.sleep(HomeViewModel.MODE_UPDATE_DELAY)
        // The row is tapped by the park's name.
        val shown = driver.tap("Parking Philippeville").texts()

        // "118 free spaces" is the count the server reports when the detail opens.
        assertTrue(shown.toString(), shown.containsAll(listOf("Rue Philippeville", "333 m", "400 spaces", "118 free spaces")))
    }
}
