/*
 * Checks the recent and favorite journey DAOs of JourneyDatabase in an in-memory Room database
 * that is new for every test. Recent journeys are capped at MAX_RECENT_JOURNEYS, listed newest
 * first, and saving a uuid again moves it to the top. Favorites keep an order column that swap
 * exchanges and findMaximumOrder reports.
 */
package com.calberio.repository.journey

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.calberio.repository.journey.data.dao.FavoriteJourneyDb
import com.calberio.repository.journey.data.dao.JourneyDatabase
import com.calberio.repository.journey.data.dao.RecentJourneyDao
import com.calberio.repository.journey.data.dao.RecentJourneyDb
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The kept journeys (recent and favorite), through Room as the app opens the database. */
@RunWith(RobolectricTestRunner::class)
class JourneyDatabaseTest {

    /**
     * In memory and built per test instance, so each test starts empty; allowMainThreadQueries
     * lets the runBlocking calls run on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext<Context>(), JourneyDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /**
     * Only the uuid and savedAt vary; savedAt is what decides the newest-first order.
     */
    private fun recent(uuid: String, savedAt: Long) =
        RecentJourneyDb(uuid, "{}", null, null, "2026-12-14T10:00:00+0100", null, 1, savedAt)

    private fun favorite(uuid: String, order: Int) =
        FavoriteJourneyDb(uuid, "{}", null, null, null, null, null, order)

    @Test
    fun recentJourneysKeepOnlyTheNewestNewestFirst() = runBlocking {
        // Inserts MAX_RECENT_JOURNEYS + 2 rows with savedAt 1 up to that count, so the two oldest
        // must be dropped.
        val dao = db.recentJourneyDao()
        (1..RecentJourneyDao.MAX_RECENT_JOURNEYS + 2).forEach { dao.insert(recent("j$it", it.toLong())) }

        val all = dao.selectAll()
        assertEquals(RecentJourneyDao.MAX_RECENT_JOURNEYS, all.size)
        // j12 is the newest row only when MAX_RECENT_JOURNEYS is 10, so this literal has to change
        // together with the constant.
        assertEquals("j12", all.first().uuid)
        // j1 had the smallest savedAt, so it is one of the rows dropped.
        assertNull(dao.selectByUUID("j1"))
        assertEquals(all, dao.selectAllAsFlow().first())
    }

    @Test
    fun savingAJourneyAgainMovesItToTheTop() = runBlocking {
        val dao = db.recentJourneyDao()
        dao.insert(recent("a", 1))
        dao.insert(recent("b", 2))
        // a is saved again with savedAt 3, which replaces its row and makes it newer than b.
        dao.insert(recent("a", 3))

        assertEquals(listOf("a", "b"), dao.selectAll().map { it.uuid })
        dao.deleteRecentJourneyItemByUuid("a")
        assertEquals(listOf("b"), dao.selectAll().map { it.uuid })
    }

    @Test
    fun favoritesSwapTheirOrder() = runBlocking {
        val dao = db.favoriteJourneyDao()
        // With no favorites stored, the maximum order is null, not 0.
        assertNull(dao.findMaximumOrder())
        dao.insert(favorite("first", 0))
        dao.insert(favorite("second", 1))
        dao.insert(favorite("third", 2))

        // The orders at positions 0 and 2 are exchanged, so third takes 0 and first takes 2, while
        // second stays at 1.
        dao.swap(toPosition = 0, currentPosition = 2)

        assertEquals(listOf("third", "second", "first"), dao.selectAll().map { it.uuid })
        // A swap exchanges existing orders without adding any, so the maximum stays 2.
        assertEquals(2, dao.findMaximumOrder())
    }
}
