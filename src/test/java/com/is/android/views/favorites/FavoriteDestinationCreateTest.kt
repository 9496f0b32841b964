/*
 * Runs the add/edit view model for favourite places on the real Koin favourite modules, plus a tag
 * manager and an alert helper added by the test. A place is added, then passed back as the
 * existing place to edit, and after each step the repository is read to check that exactly one
 * place is stored. The view model answers through live data, so waitFor spins the main looper
 * until the expected value arrives.
 */
package com.`is`.android.views.favorites

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationCreateActivityViewModel
import com.`is`.android.views.favorites.koin.favoriteViewsModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Favourite places: the add/edit screen's view model adds a new place, then edits that one in place. */
@RunWith(RobolectricTestRunner::class)
class FavoriteDestinationCreateTest {

    /**
     * Kept from setup so that teardown can reach the database and the test can resolve the
     * repository and the view model.
     */
    private lateinit var koin: Koin

    @Before
    fun start() {
        val app = module {
            single { SDKTagManager { null } }
            single { PaulAlerts() }
        }
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(app, favoriteModule, legacyFavoritesModule, favoriteViewsModule)
        }.koin
    }

    @After
    fun stop() {
        // The database is closed before stopKoin, while Koin can still hand it out.
        koin.get<FavoritesDatabase>().close()
        stopKoin()
    }

    /**
     * Builds an address request at fixed coordinates; only the label and the icon change from one
     * call to the next.
     */
    private fun request(label: String, icon: FavoritePlace.Icon) = FavoritePlaceRequest().apply {
        this.label = label
        picto = icon
        type = ISPlace.Type.ADDRESS
        address.lat = 45.19
        address.lon = 5.72
    }

    /**
     * Gives up silently after 5 seconds, and the assertions that follow then report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Running the main looper delivers the values the view model posts to its live data.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Reads the stored places on the IO dispatcher, blocking the test until they come back.
     */
    private fun places() = runBlocking(Dispatchers.IO) { koin.get<FavoriteRepository>().favPlaces }

    @Test
    fun aNewPlaceIsAddedThenEditingItChangesThatPlace() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val viewModel = koin.get<FavoriteDestinationCreateActivityViewModel>()

        // A null existing place makes addOrUpdate add a new place.
        viewModel.addOrUpdate(request("Home", FavoritePlace.Icon.HOME), context, null)
        waitFor { viewModel.addFavoriteSuccess.value != null }
        assertNotNull(viewModel.addFavoriteSuccess.value)
        val added = places().single()
        assertEquals(FavoritePlace.Icon.HOME, added.picto)

        // Passing the added place makes this call an update of that place, so single still finds
        // exactly one place afterwards.
        viewModel.addOrUpdate(request("Work", FavoritePlace.Icon.WORK), context, added)
        waitFor { viewModel.updateFavoriteSuccess.value != null }
        // The update result carries the id of the place that was edited, and it must match the id
        // of the place that was added.
        assertEquals(added.favoriteId, viewModel.updateFavoriteSuccess.value!!.peekContent())
        val edited = places().single()
        assertEquals(added.favoriteId, edited.favoriteId)
        assertEquals("Work", edited.label)
        // Loading must be back to false once the update has finished.
        assertEquals(false, viewModel.isLoading.value)
    }
}
