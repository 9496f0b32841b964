/*
 * Runs the program through ProgramDriver against ISApp, first signed out and then signed in. until
 * polls because the cards arrive after the screen shows. A restart checks that the cards come
 * back, and Koin is stopped after the test.
 */
package com.calberio.maas.booking.domain

import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The home's booking cards. Signed out, the home shows none; once the user signs in, it shows
 * her ongoing and upcoming bookings (operator, mode, date and hour or time left), also after a
 * restart, and a tap on a card opens the booking's detail. The stand-in moves them with the clock: the
 * ongoing one has hours left, the upcoming one is tomorrow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", application = ISApp::class)
class HomeBookingCardsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun aSignedInUserSeesHerBookingsOnHomeAndATapOpensOne() {
        val driver = ProgramDriver.start().tap("Skip")
        assertFalse(driver.texts().toString(), "Car Share" in driver.texts())

        driver.signIn("alice@example.org", "alice-password").tap("Home")
        val cards = listOf("Ongoing trip", "Upcoming trips", "Car Share", "Car", "Tomorrow")
        assertTrue(driver.texts().toString(), driver.until { driver.texts().containsAll(cards) })
        // Time left reads as hours and minutes with at least one hour, for example 3 h 5 min. A
        // value of 0 h 40 min would not match.
        assertTrue(driver.texts().toString(), driver.texts().any { Regex("[1-9]\\d* h \\d+ min").matches(it) })
        assertTrue(driver.texts().toString(), driver.restart().until { driver.texts().containsAll(cards) })

        driver.tap("Car Share")
        // The current screen name is the failure message, and the detail fragment is matched by
        // the suffix of that name.
        assertTrue(driver.screen, driver.until { driver.screen.endsWith("CommercialBrandItemDetailFragment") && "Place de la Gare" in driver.texts() })
    }
}
