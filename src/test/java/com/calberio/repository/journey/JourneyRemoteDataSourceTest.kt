/*
 * Calls JourneyRemoteDataSource over a Retrofit JourneyService pointed at the InstantCore/v3 path
 * of the server StandInServer starts, and checks how answers become Results. A search between two
 * Pois gives a Success with groups. A request without places gives a Success whose groups are
 * empty and whose errors carry the codes. getJourneySchedule gives the next vehicle journey for a
 * line, or an Error when the line has none.
 */
package com.calberio.repository.journey

import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.journey.JourneyRequest
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.place.Poi
import com.calberio.repository.journey.api.JourneyService
import com.calberio.repository.journey.data.JourneyRemoteDataSource
import com.calberio.stubs.backend.StandInServer
import com.calberio.webservice.route.data.toJourneyRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/**
 * Itinerary results: a search from a place to another is sent to the journeys endpoint and
 * its groups come back; an answer that only carries errors is still a success, so the screen can
 * show them. A ride's next departure is asked by its line: a line without one gets none.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyRemoteDataSourceTest {

    /**
     * Started for each test instance and stopped in stop().
     */
    private val server = StandInServer.start()

    /**
     * The lambda passed to AppNetworkManager throws if it is ever invoked, so any call path that
     * needs it fails with IllegalStateException.
     */
    private val dataSource = JourneyRemoteDataSource(
        service = Retrofit.Builder()
            .baseUrl(server.url + "InstantCore/v3/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create<JourneyService>(),
        network = AppNetworkManager(ApplicationProvider.getApplicationContext()) { error("not read") },
    )

    @After
    fun stop() = server.stop()

    private val gare = Poi(name = "Gare Centrale", city = "Lyon", latLng = LatLng(45.7484, 4.8259), id = "SP1")
    private val partDieu = Poi(name = "Gare Part-Dieu", city = "Lyon", latLng = LatLng(45.7606, 4.8596), id = "SP2")

    @Test
    fun aSearchBetweenTwoPlacesGivesJourneyGroups() = runBlocking {
        // Both places are Pois with ids; toJourneyRequest converts the model request into what the
        // service sends.
        val request = JourneyRequest(from = JourneyRequest.From(gare), to = JourneyRequest.To(partDieu)).toJourneyRequest()
        val result = dataSource.getJourney(null, 1, request)
        // result.toString() is the failure message, so an Error shows its cause in the test
        // report.
        assertTrue(result.toString(), result is Result.Success && result.data.groups.isNotEmpty())
    }

    @Test
    fun anAnswerWithOnlyErrorsIsPassedOn() = runBlocking {
        // An empty JourneyRequest has neither a from nor a to place.
        val result = dataSource.getJourney(null, 1, JourneyRequest().toJourneyRequest())
        // The cast checks that an answer carrying only errors is still a Success.
        val response = (result as Result.Success).data
        assertTrue(response.groups.isEmpty())
        assertEquals("MISSING_PLACE", response.errors.first().code)
    }

    @Test
    fun aRideIsAskedItsNextDepartureByItsLineAndALineWithoutOneGetsNone() = runBlocking {
        // Only the line varies between calls; every other argument is fixed.
        suspend fun schedule(line: String) = dataSource.getJourneySchedule(null, "SP3", null, "SP2", "", line, "", "", "2026-12-14T10:24:00+0100", "", "")
        assertEquals("VJ1", (schedule("C3") as Result.Success).data.vehicleJourneyId)
        val none = schedule("C9")
        // A line with no next departure is an Error, not a Success with empty data.
        assertTrue(none.toString(), none is Result.Error)
    }
}
