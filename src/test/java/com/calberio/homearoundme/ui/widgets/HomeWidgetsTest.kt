package com.calberio.homearoundme.ui.widgets

import com.calberio.core.utilities.result.Result
import com.`is`.android.ISApp
import com.`is`.android.ProgramDriver
import com.`is`.android.favorites.domain.ISAddress
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.views.favorites.favoritedestinations.FavoriteDestinationCreateActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 18: the favourite places panel of the home sheet: its Add button opens the screen that
 * creates a favourite place, and a saved place shows in the panel, next to the home and work rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ISApp::class)
class HomeWidgetsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theFavouritePlacesPanelAddsAPlaceAndShowsIt() {
        val driver = ProgramDriver.start().tap("Skip")
        assertTrue(driver.texts().containsAll(listOf("Favourite places", "Work", "Add a place")))

        driver.tap("Add")
        assertEquals(FavoriteDestinationCreateActivity::class.java, driver.activity.javaClass)

        // What the creation screen saves.
        val request = FavoritePlaceRequest().apply {
            id = "gym"
            label = "Gym"
            picto = FavoritePlace.Icon.STAR
            type = ISPlace.Type.ADDRESS
            address = ISAddress().apply { name = "12 Rue Lesdiguieres"; city = "Grenoble"; lat = 45.188; lon = 5.726 }
        }
        val saved = runBlocking { get<FavoriteRepository>(FavoriteRepository::class.java).addFavoritePlaceAsync(request) }
        assertTrue(saved is Result.Success)
        driver.back()

        assertTrue("Gym" in driver.texts())
    }
}
