package com.`is`.android.data.schedules

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.calberio.stubs.backend.StandInServer
import com.`is`.android.data.remote.InstantCoreService
import com.`is`.android.views.schedules.airports.flightsModule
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** Line directions: flightsModule's ScheduleRepository loads a line's directions and their stop points from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ScheduleRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun start() {
        val server = StandInServer.start()
        // The repository resolved below gets its OkHttpClient and InstantCoreService from this
        // module.
        val services = module {
            single { OkHttpClient() }
            single<InstantCoreService> {
                Retrofit.Builder().baseUrl(server.url + "InstantCore/v1/")
                    .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
                    .client(get()).build().create()
            }
        }
        // Koin is global, so stopKoin after each test is needed; a second startKoin while it is
        // still running throws.
        startKoin { androidContext(context); modules(services, baseUrlModule, networkConfigurationModule, flightsModule) }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Resolved on each access, so it only works between startKoin and stopKoin.
     */
    private val repository get() = GlobalContext.get().get<ScheduleRepository>()

    @Test
    fun directionsOfALineComeWithTheirStopPoints() = runBlocking {
        // The cast fails the test with a ClassCastException if the result is an Error.
        val directions = (repository.getStopPointDirections("L_A", stopPoints = true) as Result.Success).data
        assertEquals(listOf("Campus", "Gare"), directions.map { it.display })
        // The stop points of the first direction, "Campus", in the order the repository gives
        // them.
        assertEquals(listOf("SP_GARE_A", "SP_CAMPUS_A"), directions.first().stopPoints.map { it.id })
    }

    @Test
    fun anUnknownLineIsAnError() = runBlocking {
        assertTrue(repository.getStopPointDirections("L_UNKNOWN", stopPoints = true) is Result.Error)
    }
}
