/*
 * Checks the shared Compose components inside InstantTheme. The origin and destination item, the
 * price and the waiting duration each expose an accessibility description or a visible text.
 * formatPrice turns an amount in cents into a currency text for a locale.
 */
package com.calberio.design.compose.common

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import com.calberio.design.compose.model.defaultTheme
import com.calberio.design.compose.transport.ui.WaitingDuration
import com.calberio.design.compose.transport.ui.WaitingDurationColor
import com.calberio.design.compose.ui.InstantTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** The shared components draw inside the app theme and say what they show. */
@RunWith(RobolectricTestRunner::class)
class SharedComponentsTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun originDestinationPriceAndWaitingTimeAreShownAndDescribed() {
        compose.setContent {
            InstantTheme(theme = defaultTheme, darkTheme = false) {
                Column {
                    ArrivalDepartureItem(departure = "Gare Centrale", arrival = "Mairie")
                    Price(priceInCents = 250, currency = "EUR")
                    WaitingDuration("5 min", WaitingDurationColor.GREEN)
                }
            }
        }
        compose.onNodeWithContentDescription("Departure: Gare Centrale").assertIsDisplayed()
        compose.onNodeWithContentDescription("Arrival: Mairie").assertIsDisplayed()
        // The expected text is built with formatPrice itself, so it matches whatever locale the
        // test runs under.
        compose.onNodeWithText(formatPrice(250, "EUR")).assertIsDisplayed()
        // With GREEN, the duration's description adds that it is real time.
        compose.onNodeWithContentDescription("5 min, real time").assertIsDisplayed()
    }

    @Test
    fun pricesFollowTheLocaleAndKeepAnUnknownCurrencyCode() {
        assertEquals("€12.05", formatPrice(1205, "EUR", Locale.US))
        // Worked example: 1205 cents gives 12.05. The no-break spaces that the French format may
        // use, of either kind, are turned into plain spaces before comparing.
        assertEquals("12,05 €", formatPrice(1205, "EUR", Locale.FRANCE).replace('\u00a0', ' ').replace('\u202f', ' '))
        // A currency code that is not recognised is kept as text after the amount, with two
        // decimals: 300 cents gives 3.00.
        assertEquals("3.00 XTS1", formatPrice(300, "XTS1", Locale.US))
    }
}
