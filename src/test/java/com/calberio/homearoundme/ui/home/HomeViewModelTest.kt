package com.calberio.homearoundme.ui.home

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.homearoundme.data.banners.BannersService
import com.calberio.homearoundme.data.model.aroundme.local.LocalItem
import com.calberio.homearoundme.domain.DismissBannerUseCase
import com.calberio.homearoundme.domain.GetBannersUseCase
import com.calberio.maps.model.LatLng
import com.calberio.repository.core.data.transport.TransportDatabase
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.repository.core.layouts.data.LayoutsRepository
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.calberio.toggling.koin.togglingModule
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
import retrofit2.Retrofit

/** Job 16: the home screen modes (START, around me, detail) of HomeViewModel. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {

    private lateinit var viewModel: HomeViewModel

    @Before
    fun start() {
        StandInServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        val koin = startKoin {
            androidContext(context)
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, transportDataModule,
                togglingModule, sdkTagManagerModule)
        }.koin
        val banners = Retrofit.Builder().baseUrl(koin.get<com.calberio.sdk.data.commons.BaseUrlString.V3>().url).build()
            .create(BannersService::class.java)
        val dao = koin.get<TransportDatabase>().ignoredBannersDao()
        viewModel = HomeViewModel(
            getBanners = GetBannersUseCase(banners, koin.get(), dao),
            tagManager = koin.get(),
            featureFlagRequester = koin.get(),
            appNetworkManager = koin.get(),
            dismissBanner = DismissBannerUseCase(dao),
            resources = context.resources,
            homeFabDelegate = DefaultHomeFabDelegate(),
            favoritesDelegate = object : FavoritesDelegate {
                override suspend fun isPoiFavorite(id: String) = false
            },
            // Only read by hasBikeSharingFavorite, which these tests don't call.
            layoutRepo = java.lang.reflect.Proxy.newProxyInstance(
                LayoutsRepository::class.java.classLoader, arrayOf(LayoutsRepository::class.java)
            ) { _, _, _ -> error("unused") } as LayoutsRepository,
        )
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun firstMapMoveOpensAroundMeAndTurnsTheBottomBarOff() {
        assertEquals(HomeViewModel.HomeMode.START, viewModel.currentMode)

        viewModel.mapMoved()

        assertEquals(HomeViewModel.HomeMode.AROUND_ME, viewModel.currentMode)
        assertEquals(HomeViewModel.HomeMode.START to HomeViewModel.HomeMode.AROUND_ME, viewModel.modeEvent.value?.peekContent())
        assertFalse(viewModel.shouldEnableBottomBar.value!!)
        // Network 1 of the stand-in shows no banners, so none are fetched.
        assertNull(viewModel.banners.value)
    }

    @Test
    fun aModeChangeWithinHalfASecondIsDroppedButTheDetailStillShows() {
        viewModel.mapMoved()

        viewModel.switchToDetailModeFromPosition(LatLng(45.19, 5.72))

        assertEquals(HomeViewModel.HomeMode.AROUND_ME, viewModel.currentMode)
        assertTrue(viewModel.showProximityInDetail.value is LocalItem)
    }
}
