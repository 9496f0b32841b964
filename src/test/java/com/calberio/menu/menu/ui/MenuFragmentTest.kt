package com.calberio.menu.menu.ui

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.calberio.design.compose.ui.designModule
import com.calberio.menu.bottommenu.koin.bottomMenuModule
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.ncapdevi.fragnav.NavComponentOptions
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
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

/** Job 11: the Menu tab lists the entries of json/menu.json that this build offers and opens them. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest {

    class Host : FragmentActivity(), NavListener {
        lateinit var controller: NavController
        override val navController: NavController get() = controller

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.`is`.android.R.style.StartAppTheme)
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            controller = NavController(this, supportFragmentManager, CONTAINER)
        }

        override fun fragmentResumed(fragment: Fragment, enableAnimations: Boolean) = Unit
        override fun updateNavComponent(option: NavComponentOptions, clazz: KClass<out NavComponentOptions>) = Unit
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun stop() = stopKoin()

    @Test
    fun theSignedOutMenuShowsTheOfferedEntriesAndContactOpensTheMailApp() {
        startKoin {
            androidContext(context)
            modules(designModule, sdkTagManagerModule, bottomMenuModule, module {
                single { AppNetworkManager(context) { error("no network configuration needed") } }
            })
        }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.controller.initialize(listOf(MenuFragment()))
        shadowOf(Looper.getMainLooper()).idle()

        // Signed out: the sign-in card; entries without a screen in this build (licences, terms
        // without a url) are left out.
        compose.onNodeWithText("Sign in").assertExists()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Contact us"))
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("Terms of use").assertDoesNotExist()
        compose.onNodeWithText("Contact us").performClick()

        val mail = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:contact@example.org", mail.dataString)
    }

    private companion object {
        const val CONTAINER = 0x0A0B0D
    }
}
