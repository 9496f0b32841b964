package com.calberio.homearoundme.ui.aroundme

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
        val shown = ProgramDriver.start().tap("Skip").tap("Car parks").tap("Parking Philippeville").texts()

        assertTrue(shown.containsAll(listOf("Rue Philippeville", "400 spaces", "118 free spaces")))
    }
}
