/*
 * Calls PlaceRemoteDataSource over a Retrofit PlaceService, with AppNetworkManager and
 * FusedLocationClient taken from a Koin graph that start() builds from a base URL on the server
 * StandInServer starts, a plain OkHttpClient, networkConfigurationModule and locationModule. A
 * search for a label gives a Success holding the places and the search's result id. A base URL
 * that cannot be reached gives an Error whose message is "No internet connection". Koin and the
 * server are stopped after every test.
 */
package com.calberio.repository.searchplace

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.util.location.locationModule
import com.calberio.core.utilities.result.Result
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.searchplace.api.PlaceService
import com.calberio.repository.searchplace.data.PlaceRemoteDataSource
import com.calberio.sdk.data.commons.BaseUrlString
import com.calberio.stubs.backend.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Place search: the typed text is searched on the backend for the app's network, the
 * places found come back with the id of the search; a backend that can't be reached is "No internet
 * connection".
 */
@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Started for each test instance and stopped in stop().
     */
    private val server = StandInServer.start()

    /**
     * A new Retrofit is built for each call so that a test can choose the base URL; the network
     * and location client are fetched from Koin, so this has to run after start().
     */
    private fun dataSource(baseUrl: String) = PlaceRemoteDataSource(
        service = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create<PlaceService>(),
        network = get(com.calberio.model.core.data.network.AppNetworkManager::class.java),
        locationClient = get(com.calberio.core.util.location.FusedLocationClient::class.java),
    )

    @Before
    fun start() {
        val backend = module {
            // networkConfigurationModule builds on the V3 base URL and the OkHttpClient defined
            // here.
            single { BaseUrlString.V3(server.url + "InstantCore/v3/") }
            single { OkHttpClient() }
        }
        startKoin { androidContext(context); modules(backend, networkConfigurationModule, locationModule) }
    }

    @After
    fun stop() {
        // Koin is stopped first, then the server.
        stopKoin()
        server.stop()
    }

    @Test
    fun placesAreSearchedByTheirLabel() = runBlocking {
        // The label is "gare", with 10 and "ALL" passed as the remaining arguments.
        val result = dataSource(server.url + "InstantCore/v3/").loadPlace("gare", 10, "ALL")
        val places = (result as Result.Success).data
        // The result id the server gives for this search is passed through unchanged.
        assertEquals("search-gare", places.resultId)
        assertEquals(listOf("Gare Centrale", "Gare Part-Dieu"), places.places.map { it.stopArea?.name })
    }

    @Test
    fun anUnreachableBackendIsNoInternetConnection() = runBlocking {
        // The loopback address on port 1 is used as a backend that cannot be reached; the data
        // source turns the failed connection into a Result.Error rather than throwing.
        val result = dataSource("http://127.0.0.1:1/InstantCore/v3/").loadPlace("gare", 10, "ALL")
        assertTrue(result is Result.Error)
        assertEquals("No internet connection", (result as Result.Error).exception.message)
    }
}
