package com.calberio.maas.ui.order

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.calberio.maas.koin.OrderWaitingViewModelFactory
import com.calberio.core.koin.coreModule
import com.calberio.maas.signedInClient
import com.calberio.repository.core.koin.coreModules
import com.calberio.repository.maas.koin.maasModule
import com.calberio.stubs.backend.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The order status screen: it follows a booking until the provider confirms or cancels it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrderWaitingViewModelTest {

    /**
     * Started when the test object is built, so it is ready before startModules asks it for a
     * token.
     */
    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        val token = server.issueAccessToken()
        // Stopped first in case an earlier test left a Koin context running, since startKoin
        // refuses to start a second one.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + maasModule + module {
                single { signedInClient(token) }
                factory(definition = OrderWaitingViewModelFactory)
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    /**
     * The view model is a factory that takes the booking id and a mode as parameters; every test
     * here uses CARSHARE.
     */
    private fun waiting(bookingId: String) =
        GlobalContext.get().get<OrderWaitingViewModel> { parametersOf(bookingId, "CARSHARE") }

    /** The polling runs in the background and posts to the main thread: waits until [data] has a value. */
    private fun <T> LiveData<T>.await(): T? {
        // Waits at most ten seconds, checking every 20 ms. On timeout it returns null, so the
        // caller's assertion fails instead of the test hanging.
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            // Idling the main looper runs the posts queued from the background thread, which is
            // what lets value change.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value
    }

    @Test
    fun aBookingThePaymentConfirmedIsASuccess() {
        server.setPaid("BOOKING-7")
        val viewModel = waiting("BOOKING-7")

        assertEquals(Unit, viewModel.bookingSuccess.await())
        assertNull(viewModel.bookingError.value)
    }

    @Test
    fun aBookingTheProviderCancelledIsReportedAsCancelled() {
        // This booking is never marked paid, so it is expected to end as IS_CANCELLED with no
        // success posted.
        val viewModel = waiting("BOOKING-8")

        assertEquals(OrderWaitingViewModel.ErrorState.IS_CANCELLED, viewModel.bookingError.await())
        assertNull(viewModel.bookingSuccess.value)
    }
}
