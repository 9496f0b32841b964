package com.`is`.android.data.userjourney

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.Parameters
import com.`is`.android.data.remote.request.UserJourneyRequest
import com.`is`.android.views.ridesharing.rideSharingModule
import com.`is`.android.views.schedules.scheduleModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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

/** The user's ride-sharing journeys, loaded and changed through rideSharingModule from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserJourneyRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer.start()
    private val repository get() = GlobalContext.get().get<UserJourneyRepository>()

    @Before
    fun start() {
        // commit stores the URL synchronously and before startKoin, so it is already present when
        // the modules are loaded.
        Parameters.getSharedPreferences(context).edit().putString("KEY_ADDRESS_IP_CUSTOM_2", server.url).commit()
        startKoin {
            androidContext(context)
            modules(
                scheduleModule, rideSharingModule,
                module {
                    single { OkHttpClient() }
                    // error() throws, so any use of the network configuration lambda fails the
                    // test.
                    single { AppNetworkManager(context) { error("no network configuration needed") } }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun loadedJourneysAreFoundByTheirModeAndStops() = runBlocking {
        // The getter is read once, so every call below goes to the same instance.
        val repository = repository
        assertEquals(listOf("UJ-1", "UJ-2"), repository.fetchUserJourneys().data().map { it.id })

        // One step is door to door, several steps are not.
        assertTrue(repository.getLastUserJourney("UJ-1", JourneyMode.DTD) is Result.Success)
        assertTrue(repository.getLastUserJourney("UJ-1", JourneyMode.FOS) is Result.Error)
        assertTrue(repository.getLastUserJourney("UJ-2", JourneyMode.FOS) is Result.Success)

        // Picks UJ-1 as door to door again, after the UJ-2 lookup, because the stop info below is
        // asserted against this last lookup.
        repository.getLastUserJourney("UJ-1", JourneyMode.DTD)
        // Step 0's "from" side holds one stop info, titled "Meeting point".
        val meetingPoint = repository.getLastUserJourneyStopInfo(0, isFrom = true).data()
        assertEquals(listOf("Meeting point"), meetingPoint.map { it.title })
        // Its "to" side is a Success with an empty list, not an Error.
        assertTrue(repository.getLastUserJourneyStopInfo(0, isFrom = false).let { it is Result.Success && it.data.isEmpty() })
        // An index past the journey's steps gives an Error, not an exception.
        assertTrue(repository.getLastUserJourneyStopInfo(3, isFrom = true) is Result.Error)
    }

    @Test
    fun cancellingSendsTheChangeAndAnswersTheUpdatedList() = runBlocking {
        val journeys = repository.cancelUserJourney(UserJourneyRequest("UJ-2", "CANCELLED")).data()

        assertEquals(listOf("BOOKED", "CANCELLED"), journeys.map { it.status })
        // Each log entry pairs "METHOD path" with more data; this checks that the change was sent
        // as a PUT to network 1.
        assertTrue(server.log.any { it.first == "PUT /InstantCore/v1/networks/1/userjourneys" })
    }

    @Test
    fun aJourneyOfANetworkWithoutJourneysIsAnError() = runBlocking {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(AppNetworkManager.KEY_NETWORK, 99).commit()

        val result = repository.getUserJourney("UJ-1")

        assertTrue(result is Result.Error)
        // The whole result is the assertion's message, so a failure shows what came back.
        assertEquals(result.toString(), 404, (result as Result.Error).code)
    }

    /**
     * Unwraps a Success; anything else throws an AssertionError carrying the result's text and, as
     * its cause, exceptionOrNull().
     */
    private fun <T> Result<T>.data(): T = (this as? Result.Success)?.data ?: throw AssertionError("$this", exceptionOrNull())
}
