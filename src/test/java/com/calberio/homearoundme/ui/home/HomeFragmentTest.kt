package com.calberio.homearoundme.ui.home

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.design.compose.ui.designModule
import com.calberio.features.HomeAroundMe
import com.calberio.features.getRawFragmentWithName
import com.calberio.homearoundme.R
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.core.koin.transportDataModule
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.calberio.toggling.koin.togglingModule
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.`is`.android.favorites.koin.favoriteModule
import com.`is`.android.views.favorites.koin.legacyFavoritesModule
import com.ncapdevi.fragnav.NavComponentOptions
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavListener
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.reflect.KClass

private const val CONTAINER = 0x0A0B0D

/** Job 16: the bottom bar's Home tab, opened by class name: the map with the home sheet, which follows the modes. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    class Host : FragmentActivity(), NavListener {
        lateinit var controller: NavController
        override val navController: NavController get() = controller

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            controller = NavController(this, supportFragmentManager, CONTAINER)
        }

        override fun fragmentResumed(fragment: Fragment, enableAnimations: Boolean) = Unit
        override fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>) = Unit
    }

    @Before
    fun start() {
        StandInServer.start()
        val homeAroundMe = Class.forName(HomeAroundMe.KOIN_MODULES).getDeclaredConstructor().newInstance() as KoinModuleInterface
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, transportDataModule,
                togglingModule, sdkTagManagerModule, favoriteModule, legacyFavoritesModule, designModule)
            modules(homeAroundMe.koinModules())
        }
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun theHomeTabShowsTheSheetOverTheMapAndLowersItForAroundMe() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val home = getRawFragmentWithName(HomeAroundMe.HOME_FRAGMENT).getDeclaredConstructor().newInstance()
        host.controller.initialize(listOf(home))
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(home, HomeAroundMe.homeListener)
        val sheet = home.requireView().findViewById<View>(R.id.homeBottomSheet)
        val behavior = BottomSheetBehavior.from(sheet)
        assertEquals(BottomSheetBehavior.STATE_HALF_EXPANDED, behavior.state)
        assertTrue(home.childFragmentManager.findFragmentById(R.id.homeBottomSheet) is HomeBottomSheetFragment)

        HomeAroundMe.homeListener!!.onCategorySelected(ProximityFilters.Category.BUS)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, behavior.state)
    }
}
