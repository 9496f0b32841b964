/*
 * Tests GetAllProximityMapItemsUseCase with the Koin modules that the home feature and its
 * clustered map variant declare by class name. Each name is loaded by reflection, instantiated,
 * and its modules are added to a Koin started with the repository, toggling, tag manager and
 * favourites modules. The use case then loads every point from the backend server. The test checks
 * that the points come back as map items in the server's order.
 */
package com.calberio.homearoundme.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.utilities.result.Result
import com.calberio.features.HomeAroundMe
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.repository.proximity.koin.proximityModule
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.calberio.toggling.koin.togglingModule
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The clustered home map (HomeAroundMe.MapCluster) loads every point of the network once. */
@RunWith(RobolectricTestRunner::class)
class AllProximityMapItemsTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun theClusterModuleTurnsTheNetworkPointsIntoMapItems() {
        // The backend server is started before Koin, so the loaded modules can reach it.
        StandInServer.start()
        // The modules ISAppInjection loads by name when the app has HomeAroundMe and its MapCluster variant.
        val byName = listOf(HomeAroundMe.KOIN_MODULES, HomeAroundMe.MapCluster.KOIN_MODULES)
            .flatMap { (Class.forName(it).getDeclaredConstructor().newInstance() as KoinModuleInterface).koinModules() }
        // The fixed modules are given first and the modules found by name after them, in a second
        // modules() call.
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            // An OkHttpClient singleton is declared here because the repository modules take it
            // from Koin.
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, transportDataModule,
                togglingModule, sdkTagManagerModule, favoriteModule, legacyFavoritesModule, proximityModule)
            modules(byName)
        }.koin

        // The use case is invoked like a function and suspends, so the test runs it with
        // runBlocking.
        val result = runBlocking { koin.get<GetAllProximityMapItemsUseCase>()() }

        // An error result would fail this cast instead of an assertion.
        val items = (result as Result.Success).data
        // This is the same order the home map shows before any filter is turned off.
        assertEquals(listOf("SA_GARE", "SA_VICTOR_HUGO", "BSS_1", "PARK_1", "POI_1", "SA_FAR"), items.map { it.id })
    }
}
