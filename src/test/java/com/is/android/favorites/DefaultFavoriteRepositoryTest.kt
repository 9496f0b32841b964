/*
 * Checks the favourites repository that Koin resolves from the favourites and legacy favourites
 * modules, started before each test and stopped after it. Places are added through one request
 * builder. Their listing order, one-step moves, the gap closed after a delete and a rename are
 * then read back from favPlaces. A line is added twice to check that the two adds make one entry
 * keyed by the line's id. Suspending calls run in runBlocking on the IO dispatcher, and every test
 * relies on start having set koin first.
 */
package com.`is`.android.favorites.repository

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoriteLineRequest
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Favourite places and lines through the repository and manager of the Koin modules. */
@RunWith(RobolectricTestRunner::class)
class DefaultFavoriteRepositoryTest {

    /**
     * Set in start and read by every test; reading it before start would throw, because it is
     * lateinit.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        // stop must run after each test, since starting a second global Koin while one is running
        // fails.
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(favoriteModule, legacyFavoritesModule)
        }.koin
    }

    @After
    fun stop() = stopKoin()

    /**
     * Sets only the fields these tests read. Every place gets the same address coordinates, so
     * only label and icon tell places apart; the icon defaults to STAR.
     */
    private fun request(label: String, icon: FavoritePlace.Icon = FavoritePlace.Icon.STAR) = FavoritePlaceRequest().apply {
        this.label = label
        picto = icon
        type = ISPlace.Type.ADDRESS
        address.lat = 45.19
        address.lon = 5.72
    }

    @Test
    fun newPlacesGoLastAndAStepMovesThemUp() = runBlocking(Dispatchers.IO) {
        val repository = koin.get<FavoriteRepository>()
        repository.addFavoritePlaceAsync(request("Home", FavoritePlace.Icon.HOME))
        repository.addFavoritePlaceAsync(request("Gym"))
        val added = repository.addFavoritePlaceAsync(request("Work", FavoritePlace.Icon.WORK))
        // The cast throws if the add did not return Success, so a failed add stops the test here
        // rather than at a later assertion.
        val workId = (added as Result.Success).data.favoriteId

        assertEquals(listOf("Home", "Gym", "Work"), repository.favPlaces.map { it.label })
        // A delta of 0.0 demands the exact latitude set in request, so the coordinate must come
        // back unchanged through the repository.
        assertEquals(45.19, repository.favPlaces.first().data.lat!!, 0.0)

        // A step of -1 moves Work from index 2 to index 1 and swaps it with Gym: Home, Gym, Work
        // becomes Home, Work, Gym.
        repository.updateFavoritePlaceOrderAsync(workId, -1)
        assertEquals(listOf("Home", "Work", "Gym"), repository.favPlaces.map { it.label })

        // the places after a deleted one close the gap
        repository.removeFavoritePlace(repository.favPlaces.first().favoriteId)
        // Removing Home from Home, Work, Gym shifts the orders 1 and 2 of the others down to 0 and
        // 1.
        assertEquals(listOf(0, 1), repository.favPlaces.map { it.order })
    }

    @Test
    fun renamingKeepsTheRestOfThePlace() = runBlocking(Dispatchers.IO) {
        val repository = koin.get<FavoriteRepository>()
        val place = (repository.addFavoritePlaceAsync(request("Home", FavoritePlace.Icon.HOME)) as Result.Success).data

        // buildFrom copies the stored place, so only the label differs, and the icon check below
        // depends on that copy.
        val rename = FavoritePlaceRequest.buildFrom(place).apply { label = "My home" }
        assertTrue(repository.updateFavoritePlaceAsync(place.favoriteId, rename) is Result.Success)

        val renamed = repository.favPlaces.single()
        assertEquals("My home", renamed.label)
        assertEquals(FavoritePlace.Icon.HOME, renamed.picto)
    }

    @Test
    fun linesAreKeyedByTheLineAndSeenByTheManager() = runBlocking(Dispatchers.IO) {
        val repository = koin.get<FavoriteRepository>()
        // The same request object is passed to both adds below.
        val line = FavoriteLineRequest<ISLine>().apply { data = ISLine().apply { id = "L1" } }
        repository.addFavoriteLineAsync(line)
        repository.addFavoriteLineAsync(line)

        // A single entry whose favoriteId is L1 shows that the line's id becomes the favourite id
        // and that the second add made no duplicate.
        assertEquals(listOf("L1"), repository.favLines.map { it.favoriteId })
        repository.deleteAllFavoriteLines()
        assertTrue(repository.favLines.isEmpty())
    }
}
