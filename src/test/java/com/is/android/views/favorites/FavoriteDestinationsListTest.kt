/*
 * Runs the favourite places list view model on the real Koin favourite modules. The rename dialog
 * is replaced by a GetFavoriteNameUseCase that always answers Sport. Places are written straight
 * through the repository. shownLabels then observes the view model's places, asks for a refresh
 * and spins the main looper until a successful list arrives. The rename goes through a real
 * FragmentActivity, and a view model fetched again from Koin reads the list to confirm the new
 * name sits in the same position.
 */
package com.`is`.android.views.favorites

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.utilities.option.some
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.favorites.GetFavoriteNameUseCase
import com.calberio.sdk.data.commons.Status
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.FavoritesDatabase
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.remote.api.request.FavoritePlaceRequest
import com.`is`.android.views.favorites.favoritedestinations.viewmodel.FavoriteDestinationsListViewModel
import com.`is`.android.views.favorites.koin.favoriteViewsModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Favourite places: the list screen's view model lists the user's places in order and renames one with the name the user gives. */
@RunWith(RobolectricTestRunner::class)
class FavoriteDestinationsListTest {

    private lateinit var koin: Koin

    @Before
    fun start() {
        // Besides the tag manager and the alert helper, this module sets how a name is asked for;
        // its five arguments are ignored, so the rename needs no dialog.
        val app = module {
            single { SDKTagManager { null } }
            single { PaulAlerts() }
            // What the user types in the rename dialog.
            single { GetFavoriteNameUseCase { _, _, _, _, _ -> Result.Success("Sport".some()) } }
        }
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(app, favoriteModule, legacyFavoritesModule, favoriteViewsModule)
        }.koin
    }

    @After
    fun stop() {
        koin.get<FavoritesDatabase>().close()
        stopKoin()
    }

    /**
     * Adds one place and blocks until it is stored, so the insertion order is fixed: Home is added
     * before Gym.
     */
    private fun add(label: String) = runBlocking(Dispatchers.IO) {
        koin.get<FavoriteRepository>().addFavoritePlaceAsync(FavoritePlaceRequest().apply {
            this.label = label
            picto = FavoritePlace.Icon.STAR
            type = ISPlace.Type.ADDRESS
            address.lat = 45.19
            address.lon = 5.72
        })
    }

    private fun FavoriteDestinationsListViewModel.shownLabels(): List<String?> {
        var labels: List<String?>? = null
        // observeForever needs no lifecycle owner. Only a SUCCESS value sets labels, so a loading
        // emission is skipped, and null data counts as an empty list.
        places.observeForever { if (it.status == Status.SUCCESS) labels = it.data.orEmpty().map { place -> place.label } }
        refreshFavorites()
        val deadline = System.currentTimeMillis() + 5_000
        // Waits up to 5 seconds for the first successful list. On timeout an empty list is
        // returned, which then fails the comparison.
        while (labels == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return labels.orEmpty()
    }

    @Test
    fun thePlacesAreListedInOrderAndARenameKeepsThePlaceWhereItIs() {
        add("Home")
        add("Gym")
        val viewModel = koin.get<FavoriteDestinationsListViewModel>()
        assertEquals(listOf("Home", "Gym"), viewModel.shownLabels())

        // The place to rename is looked up by its label; single fails unless exactly one place is
        // labelled Gym.
        val gym = runBlocking(Dispatchers.IO) { koin.get<FavoriteRepository>().favPlaces.single { it.label == "Gym" } }
        // renameFavorite takes an activity, so a real FragmentActivity is built and brought up
        // through setup.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        viewModel.renameFavorite(activity, gym)
        // Waits for the rename result in the same way, running the main looper between polls.
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.renameResult.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        // A Success of Unit means the name returned by the use case was stored.
        assertEquals(Result.Success(Unit), viewModel.renameResult.value!!.peekContent())
        // Read through a view model fetched again from Koin. Sport takes Gym's second position,
        // which shows the rename kept the order.
        assertEquals(listOf("Home", "Sport"), koin.get<FavoriteDestinationsListViewModel>().shownLabels())
    }
}
