package com.`is`.android.data.remote

import com.calberio.stubs.backend.StandInServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** Schedules search: localities found by name on the backend, accents and case ignored. */
@RunWith(RobolectricTestRunner::class)
class InstantServiceSearchTest {

    private val server = StandInServer.start()

    private val service: InstantService = Retrofit.Builder()
        .baseUrl(server.url + "InstantCore/v3/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create()

    @Test
    fun localitiesAreSearchedByName() {
        // Network 1, at most 10 results, and the lower-case, unaccented text "echi" still finds
        // "Échirolles"; no position is given.
        val response = service.getLocalities(1, 10, "echi", null, null).execute()
        assertTrue(response.isSuccessful)
        assertEquals(listOf("Échirolles"), response.body()!!.localities.map { it.name })
    }

    @Test
    fun searchKeepsAtMostTheAskedNumber() {
        // No search text, only a position, with a limit of 2, so exactly two localities come back.
        val localities = service.getLocalities(1, 2, null, 45.1, 5.7).execute().body()!!.localities
        assertEquals(2, localities.size)
    }

    @Test
    fun unknownNetworkIsAnError() {
        // An unknown network is an HTTP 404 rather than an empty list.
        assertEquals(404, service.getLocalities(99, 10, "gre", null, null).execute().code())
    }
}
