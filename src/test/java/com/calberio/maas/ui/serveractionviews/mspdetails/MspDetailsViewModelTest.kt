package com.calberio.maas.ui.serveractionviews.mspdetails

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.koin.AuthenticationModules
import com.calberio.core.koin.KoinModuleInterface
import com.calberio.core.koin.coreModule
import com.calberio.features.Maas
import com.calberio.maas.signedInClient
import com.calberio.repository.core.koin.coreModules
import com.calberio.sdktagmanager.koin.sdkTagManagerModule
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.views.serveractionviews.serverActionViewModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 47: a signed-in user's operator detail page, from the Maas and Authentication features' modules and the stand-in, and its error card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MspDetailsViewModelTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        val maas = (Class.forName(Maas.koinModule).getDeclaredConstructor().newInstance() as KoinModuleInterface).koinModules()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + serverActionViewModules + maas + AuthenticationModules().koinModules() + sdkTagManagerModule + module { single { signedInClient(server.issueAccessToken()) } })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
        server.stop()
    }

    private fun until(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aKnownOperatorFillsThePageAnUnknownOneShowsTheErrorCard() {
        val model = GlobalContext.get().get<MspDetailsViewModel>()
        model.provider.observeForever { }

        model.getMsp("CARSHARE")
        until { model.provider.value != null }
        assertEquals("Car Share", model.provider.value?.name)
        assertFalse(model.isShowError.value)

        model.getMsp("NOPE")
        until { model.isShowError.value }
        assertTrue(model.isShowError.value)
        assertEquals(false, model.isLoading.value)
    }
}
