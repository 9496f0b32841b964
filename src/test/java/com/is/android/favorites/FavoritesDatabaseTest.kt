/*
 * Exercises the place, line and schedule DAOs that favoriteModule provides, each taken from a Koin
 * container started before and stopped after every test. Entities are built through their setters,
 * written through the DAOs and read back. The tests check that reads come sorted by order, that
 * reorder moves a place one step and leaves the top place where it is, and that deleteById and
 * deleteAll remove rows. runBlocking on IO runs the suspending DAO calls on the test thread.
 */
package com.`is`.android.favorites

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.favorites.repository.local.db.dao.FavoriteLineDao
import com.`is`.android.favorites.repository.local.db.dao.FavoritePlaceDao
import com.`is`.android.favorites.repository.local.db.dao.FavoriteScheduleDao
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule
import com.`is`.android.favorites.repository.local.db.entity.FavoriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Favourites kept on the device: the favorites.db of favoriteModule. */
@RunWith(RobolectricTestRunner::class)
class FavoritesDatabaseTest {

    private lateinit var koin: Koin

    @Before
    fun start() {
        koin = startKoin { androidContext(ApplicationProvider.getApplicationContext<Context>()); modules(favoriteModule) }.koin
    }

    @After
    fun stop() = stopKoin()

    /**
     * The label is derived from the id, so places differ only by id, order and icon; the icon
     * defaults to STAR.
     */
    private fun place(id: String, order: Int, icon: FavoritePlace.Icon = FavoritePlace.Icon.STAR) = FavoritePlace().apply {
        setFavoriteId(id)
        setOrder(order)
        setLabel("place $id")
        setPicto(icon)
    }

    @Test
    fun placesAreReadInTheirOrderAndMoveOneStepAtATime() = runBlocking(Dispatchers.IO) {
        val dao = koin.get<FavoritePlaceDao>()
        // Written out of order as b, a, c, so the read below proves that fetchAll sorts by order
        // rather than by insertion.
        dao.updateData(listOf(place("b", 1), place("a", 0, FavoritePlace.Icon.HOME), place("c", 2)))

        assertEquals(listOf("a", "b", "c"), dao.fetchAll().map { it.favoriteId })
        // fetchById gives null for an id it does not hold, and the !! turns that into a test
        // failure.
        assertEquals(FavoritePlace.Icon.HOME, dao.fetchById("a")!!.picto)

        // c at order 2 with a step of -1 swaps with b at order 1, which gives a, c, b.
        dao.reorder("c", -1)
        assertEquals(listOf("a", "c", "b"), dao.fetchAll().map { it.favoriteId })

        // the first place cannot move up
        dao.reorder("a", -1)
        assertEquals(listOf("a", "c", "b"), dao.fetchAll().map { it.favoriteId })
    }

    @Test
    fun linesAndSchedulesKeepTheirDataAndAreDeletedById() = runBlocking(Dispatchers.IO) {
        val lines = koin.get<FavoriteLineDao>()
        // Order 1 is inserted before order 0, so the sorted read below must put L0 ahead of L1.
        lines.insert(FavoriteLine().apply { setFavoriteId("f1"); setOrder(1); setData(ISLine().apply { setId("L1") }) })
        lines.insert(FavoriteLine().apply { setFavoriteId("f0"); setOrder(0); setData(ISLine().apply { setId("L0") }) })
        // Mapping to id yields the ids set on the ISLine data, which shows the line data comes
        // back with each row, in order.
        assertEquals(listOf("L0", "L1"), lines.fetchAll().map { it.id })
        // deleteById takes the favourite id f0, not the line id L0.
        lines.deleteById("f0")
        assertEquals(listOf("f1"), lines.fetchAll().map { it.favoriteId })

        val schedules = koin.get<FavoriteScheduleDao>()
        // The first FavoriteType value is used so the test does not depend on any particular
        // constant.
        schedules.insert(FavoriteSchedule().apply { setFavoriteId("s1"); setLabel("Home stop"); setFavoriteType(FavoriteType.values().first()) })
        val read = schedules.fetchAll().single()
        assertEquals("Home stop", read.label)
        assertEquals(FavoriteType.values().first(), read.favoriteType)
        // deleteAll returns the number of rows it removed, here the one schedule inserted above.
        assertEquals(1, schedules.deleteAll())
    }
}
