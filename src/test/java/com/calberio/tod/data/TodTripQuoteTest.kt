/*
 * Builds one BaseQuote and one EmptyQuote with the same requested time and provider, then checks
 * their uiKey and isShown.
 */
package com.calberio.tod.data

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rows of the on-demand results: each keeps a stable key in the list. */
class TodTripQuoteTest {

    private val time = Date(1_700_000_000_000)

    @Test
    fun aQuoteIsKeyedByItsIdAndAnEmptyRowByItsRequestedTime() {
        val quote = TodTripQuote.BaseQuote(
            requestedTime = time,
            provider = "TAD",
            isShown = true,
            searchId = "s1",
            quoteId = "q1",
            pickup = time,
            dropOff = Date(time.time + 600_000),
            walkBefore = 60,
            walkAfter = 120,
            pickupLocation = "Gare",
            dropOffLocation = "Hôpital"
        )
        val empty = TodTripQuote.EmptyQuote(requestedTime = time, provider = "TAD")

        // A quote is keyed by its quoteId. An empty row has no id, so it uses the requested time's
        // toString and is built with isShown false.
        assertEquals("q1", quote.uiKey)
        assertEquals(time.toString(), empty.uiKey)
        assertEquals(false, empty.isShown)
    }
}
