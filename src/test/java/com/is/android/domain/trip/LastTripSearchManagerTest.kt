/*
 * Checks that LastTripSearchManager keeps the last trip search in shared preferences, so separate
 * instances over one preferences file share it.
 */
package com.`is`.android.domain.trip

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.core.data.place.Poi
import com.`is`.android.domain.trip.lastsearch.LastTripSearchManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The last trip search is remembered across restarts, and forgotten on clear. */
@RunWith(RobolectricTestRunner::class)
class LastTripSearchManagerTest {

    /**
     * The same preferences file the manager uses, opened through its PREFERENCES_NAME.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(LastTripSearchManager.PREFERENCES_NAME, Context.MODE_PRIVATE)

    @Test
    fun lastSearchOutlivesTheManagerUntilCleared() {
        assertNull(LastTripSearchManager(preferences).getLastSearch())
        val from = Poi("STOPAREA|1001", "Gare Centrale", 45.7484, 4.8259)
        val to = Poi("STOPAREA|1002", "Gare Part-Dieu", 45.7606, 4.8596)

        // Saved by one instance and read back by a new one, so the search lives in the
        // preferences, not in memory.
        LastTripSearchManager(preferences).saveLastSearch(from, to)
        val reopened = LastTripSearchManager(preferences)

        // Read back in from, to order.
        assertEquals(listOf("Gare Centrale", "Gare Part-Dieu"), reopened.getLastSearch()!!.toList().map { it.name })
        reopened.clear()
        assertNull(reopened.getLastSearch())
    }
}
