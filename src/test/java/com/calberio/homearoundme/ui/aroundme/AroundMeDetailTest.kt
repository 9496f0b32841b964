package com.calberio.homearoundme.ui.aroundme

import com.calberio.homearoundme.HomeScreens
import com.`is`.android.ISApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 17: a place of the around-me list opens its detail sheet, completed with what the server
 * tells of it (the free spaces of a car park now).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class AroundMeDetailTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aPlaceOfTheListShowsItsDetail() {
        val activity = HomeScreens.launch()
        HomeScreens.tap(activity, "Car parks")
        HomeScreens.tap(activity, "Parking Philippeville")

        HomeScreens.waitForText(activity, "118 free spaces")
        val shown = HomeScreens.texts(activity)
        assertTrue("Rue Philippeville" in shown)
        assertTrue("400 spaces" in shown)
    }
}
