package com.calberio.homearoundme.ui.widgets

import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.features.HomeAroundMe
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.calberio.toggling.koin.togglingModule
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.favorites.repository.FavoriteRepository
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 18: the home widgets; a place picked in the search becomes a starred favourite. */
@RunWith(RobolectricTestRunner::class)
class HomeWidgetsViewModelTest {

    private lateinit var koin: Koin

    @Before
    fun start() {
        StandInServer.start()
        val homeAroundMe = Class.forName(HomeAroundMe.KOIN_MODULES).getDeclaredConstructor().newInstance() as KoinModuleInterface
        koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, transportDataModule,
                togglingModule, sdkTagManagerModule, favoriteModule, legacyFavoritesModule)
            modules(homeAroundMe.koinModules())
        }.koin
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun aPlacePickedInTheSearchIsAddedAsAStarredFavourite() {
        val viewModel: HomeWidgetsViewModel = koin.get { parametersOf(SavedStateHandle()) }

        viewModel.onPoiFromSearchPicked(Poi(name = "Gare de Grenoble", city = "Grenoble", latLng = LatLng(45.1914, 5.7146)))
        val repository: FavoriteRepository = koin.get()
        var places = favPlaces(repository)
        for (i in 0 until 50) {
            if (places.isNotEmpty()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            places = favPlaces(repository)
        }

        val place = places.single()
        assertEquals("Gare de Grenoble", place.label)
        assertEquals(FavoritePlace.Icon.STAR, place.picto)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(viewModel.favoritesAdded.value)
        viewModel.closeFavoritesAdded()
        assertFalse(viewModel.favoritesAdded.value)
    }

    // Room refuses reads on the main thread.
    private fun favPlaces(repository: FavoriteRepository) = runBlocking(Dispatchers.IO) { repository.favPlaces }
}
