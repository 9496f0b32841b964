/*
 * Checks PlaceDao, which keeps the place search history in SharedPreferences under
 * PREFERENCES_NAME. Inserting a place id again replaces its entry and makes it newest. selectAll
 * and selectAllAsFlow take a limit. A new PlaceDao over the same preferences reads what an earlier
 * one wrote. deleteByPlaceId returns the number of entries it removed.
 */
package com.calberio.repository.searchplace

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.searchplace.data.PlaceDao
import com.calberio.repository.searchplace.data.model.LineEntity
import com.calberio.repository.searchplace.data.model.PlaceEntity
import com.calberio.repository.searchplace.data.model.PlaceWithLines
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The place search history: newest first, one entry per place, kept across restarts. */
@RunWith(RobolectricTestRunner::class)
class PlaceDaoTest {

    /**
     * Every PlaceDao in a test is built over this same preferences file, which is how the reopen
     * test sees earlier writes.
     */
    private val preferences = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences(PlaceDao.PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * The place JSON holds only its id, and each place carries one line; the timestamp decides the
     * newest-first order.
     */
    private fun place(id: String, at: Long) =
        PlaceWithLines(PlaceEntity(id, "{\"id\":\"$id\"}", at), listOf(LineEntity("L1", "{}")))

    @Test
    fun pickingAPlaceAgainReplacesItAndPutsItFirst() {
        val dao = PlaceDao(preferences)
        dao.insert(place("a", 1))
        dao.insert(place("b", 2))
        // a is inserted again with timestamp 3, so it replaces its earlier entry and moves ahead
        // of b.
        dao.insert(place("a", 3))

        assertEquals(listOf("a", "b"), dao.selectAll(10).map { it.place.id })
        // A limit of 1 keeps only the newest entry.
        assertEquals(listOf("a"), dao.selectAll(1).map { it.place.id })
    }

    @Test
    fun historyOutlivesTheStoreAndDeletesCountRows() = runBlocking {
        PlaceDao(preferences).insert(place("a", 1))
        // A second instance with nothing cached in memory must read the history back from the
        // preferences.
        val reopened = PlaceDao(preferences)

        assertEquals(listOf("a"), reopened.selectAllAsFlow(10).first().map { it.place.id })
        // Deleting an id that is not stored removes 0 entries; deleting a removes exactly 1.
        assertEquals(0, reopened.deleteByPlaceId("unknown"))
        assertEquals(1, reopened.deleteByPlaceId("a"))
        assertEquals(emptyList<PlaceWithLines>(), reopened.selectAll(10))
    }
}
