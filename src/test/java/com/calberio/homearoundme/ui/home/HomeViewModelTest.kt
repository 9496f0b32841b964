/*
 * Tests the mode changes of HomeViewModel, taken from a Koin started with the repository,
 * toggling, tag manager and favourites modules. The home feature's own modules are loaded by class
 * name through reflection. The first map move switches from START to AROUND_ME, and the model
 * publishes the change as a from-to pair. A second change within MODE_UPDATE_DELAY is dropped, but
 * the detail item it carries is still published.
 */
package com.calberio.homearoundme.ui.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.features.HomeAroundMe
import com.calberio.homearoundme.data.model.aroundme.local.LocalItem
import com.calberio.maps.model.LatLng
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.calberio.toggling.koin.togglingModule
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/** The home screen modes (START, around me, detail) of HomeViewModel. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    /**
     * A new instance is set in start() for every test.
     */
    private lateinit var viewModel: HomeViewModel

    @Before
    fun start() {
        // The backend server is started before Koin, so the loaded modules can reach it.
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The modules ISAppInjection loads for the home (HomeAroundMe's by name, as its feature does).
        val homeAroundMe = Class.forName(HomeAroundMe.KOIN_MODULES).getDeclaredConstructor().newInstance() as KoinModuleInterface
        // An OkHttpClient singleton is declared here because the repository modules take it from
        // Koin.
        val koin = startKoin {
            androidContext(context)
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, transportDataModule,
                togglingModule, sdkTagManagerModule, favoriteModule, legacyFavoritesModule)
            // The home feature's modules are added after the fixed ones, in a second modules()
            // call.
            modules(homeAroundMe.koinModules())
        }.koin
        viewModel = koin.get()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun firstMapMoveOpensAroundMeAndTurnsTheBottomBarOff() {
        // A new model starts in START mode.
        assertEquals(HomeViewModel.HomeMode.START, viewModel.currentMode)

        viewModel.mapMoved()

        assertEquals(HomeViewModel.HomeMode.AROUND_ME, viewModel.currentMode)
        // modeEvent carries the previous and the new mode. peekContent reads them without using up
        // the event.
        assertEquals(HomeViewModel.HomeMode.START to HomeViewModel.HomeMode.AROUND_ME, viewModel.modeEvent.value?.peekContent())
        // In around-me mode the bottom bar is off.
        assertFalse(viewModel.shouldEnableBottomBar.value!!)
        // Network 1 of the stand-in shows no banners, so none are fetched.
        assertNull(viewModel.banners.value)
    }

    @Test
    fun aModeChangeWithinHalfASecondIsDroppedButTheDetailStillShows() {
        viewModel.mapMoved()

        // This second change comes right after the first, well within MODE_UPDATE_DELAY.
        viewModel.switchToDetailModeFromPosition(LatLng(45.19, 5.72))

        // The detail mode change is dropped, so the mode stays AROUND_ME.
        assertEquals(HomeViewModel.HomeMode.AROUND_ME, viewModel.currentMode)
        // The position still reaches the detail as a LocalItem.
        assertTrue(viewModel.showProximityInDetail.value is LocalItem)
    }
}
