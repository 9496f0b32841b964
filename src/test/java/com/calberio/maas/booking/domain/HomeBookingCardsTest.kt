package com.calberio.maas.booking.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.coreModule
import com.calberio.core.utilities.result.Result
import com.calberio.maas.booking.data.model.HomeBookingItem
import com.calberio.maas.booking.data.model.OngoingTripsItemHeader
import com.calberio.maas.signedInClient
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.koin.coreModules
import com.calberio.sdk.data.commons.RequireUserException
import com.calberio.repository.maas.koin.maasModule
import com.calberio.stubs.backend.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config

/** The home screen's booking cards (job 53): only for a signed-in user, a header then one card per booking. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeBookingCardsTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    private val token = server.issueAccessToken()

    @Before
    fun startModules() {
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + coreModule + maasModule + module {
                single { signedInClient(token) }
                // as homeBookingModule declares it
                factory { GetOngoingHomeBookingsUseCase(repository = get(), tokenRepository = get()) }
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    private val ongoing: GetOngoingHomeBookingsUseCase get() = GlobalContext.get().get()

    @Test
    fun withoutASignedInUserThereAreNoCards() = runBlocking {
        val result = ongoing()

        assertTrue(result is Result.Error && result.exception is RequireUserException)
    }

    @Test
    fun aSignedInUserSeesTheHeaderThenTheBookingsOfKnownOperators() = runBlocking {
        GlobalContext.get().get<TokenRepository>().saveUserToken(
            UserToken(token, "Bearer", server.issueRefreshToken("alice@example.org"))
        )

        val result = ongoing()
        assertTrue("$result", result is Result.Success)
        val items = (result as Result.Success).data

        assertTrue(items[0] is OngoingTripsItemHeader)
        // The bookings of the statuses asked for (BOOKING-7 only while unpaid); the one of an operator
        // the network does not know is left out.
        assertEquals("BOOKING-5", (items[1] as HomeBookingItem).id)
        assertTrue(items.drop(1).none { (it as HomeBookingItem).id == "BOOKING-6" })
    }
}
