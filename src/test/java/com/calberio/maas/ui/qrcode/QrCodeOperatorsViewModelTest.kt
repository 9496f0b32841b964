package com.calberio.maas.ui.qrcode

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.coreModule
import com.calberio.maas.koin.QrCodeOperatorsViewModelDefinition
import com.calberio.maas.signedInClient
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.maas.koin.maasModule
import com.calberio.stubs.backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The QR-code operators list: the operators that unlock by QR code; an entry the app can't read is left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QrCodeOperatorsViewModelTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        val token = server.issueAccessToken()
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + maasModule + module {
                single { signedInClient(token) }
                factory(definition = QrCodeOperatorsViewModelDefinition)
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun theOperatorsThatReadAsProvidersAreListed() {
        // Building the view model starts the load; the test calls nothing else on it.
        val viewModel = GlobalContext.get().get<QrCodeOperatorsViewModel>()

        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper every 20 ms so posts from the
        // background arrive.
        while (viewModel.onProviderReceived.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // If the wait timed out, the !! throws rather than an assertion failing; the event's
        // content is read once here.
        val providers = viewModel.onProviderReceived.value!!.getContentIfNotHandled()!!
        // Of everything the server returns, only SCOOT reads as a provider and is kept, and it is
        // reported as linked.
        assertEquals(listOf("SCOOT"), providers.map { it.id })
        assertEquals(true, providers[0].isLinked)
    }
}
