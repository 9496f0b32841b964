/*
 * Builds ProximityRepository from baseUrlModule, networkConfigurationModule and proximityModule
 * with a plain OkHttpClient, and checks its list, map and clustering answers against the server
 * StandInServer starts. The list for a position gives known places sorted by distance together
 * with zones, and keeps those places in a cache that can be read by id. The map gives the points
 * inside the bounds. The clustering config comes from a bundled file.
 */
package com.calberio.repository.proximity

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.utilities.result.Result
import com.calberio.maps.model.LatLng
import com.calberio.maps.model.LatLngBounds
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.point.Point
import com.calberio.model.proximity.Proximity
import com.calberio.model.core.data.zone.AroundMeZone
import com.calberio.repository.core.koin.baseUrlModule
import com.calberio.repository.core.koin.networkConfigurationModule
import com.calberio.repository.proximity.data.ProximityRepository
import com.calberio.repository.proximity.koin.proximityModule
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
import org.robolectric.RobolectricTestRunner

/** The around me places and map points of proximityModule, from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProximityRepositoryTest {

    /**
     * Set in start() before any test body runs.
     */
    private lateinit var repository: ProximityRepository

    @Before
    fun start() {
        // The server is started before Koin so the repository has a backend to query; its return
        // value is not kept.
        StandInServer.start()
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Context>())
            // The client has no TokenInterceptor, so these requests carry no token.
            modules(baseUrlModule, module { single { OkHttpClient() } }, networkConfigurationModule, proximityModule)
        }.koin
        repository = koin.get()
    }

    /**
     * Stopping Koin lets the next test's startKoin succeed.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun listHoldsTheNearestKnownPlacesFirstAndTheZones() = runBlocking {
        // The limit is 4.
        val component = repository.getProximityListComponent(LatLng(45.1885, 5.7245), limit = 4)

        val places = component.proximities.filterIsInstance<Proximity.ProximityPlace>()
        // The stop at the position comes first; the place of an unknown kind is left out.
        assertEquals("SA_VICTOR_HUGO", places.first().place.id)
        assertTrue(places.first().place is Place.StopArea)
        // The distances must already be in ascending order, which is checked by comparing them
        // with a sorted copy.
        assertEquals(places.map { it.distance }.sorted(), places.map { it.distance })
        assertTrue(places.none { it.place.id == "X_1" })
        // Zones are listed next to the places; one of them must be a disruption place.
        assertTrue(component.proximities.any { it is Proximity.ProximityZone && it.zone is AroundMeZone.DisruptionPlace })
        // A listed place can be found again by id for its detail sheet.
        assertEquals("SA_VICTOR_HUGO", repository.getProximityPlaceItemFromCache("SA_VICTOR_HUGO")?.place?.id)
    }

    @Test
    fun mapPointsAreTheOnesInsideTheVisibleBounds() = runBlocking {
        // The first LatLng is the southwest corner and the second the northeast corner.
        val bounds = LatLngBounds(LatLng(45.185, 5.710), LatLng(45.192, 5.728))

        val points = (repository.getProximityMapComponent(bounds) as Result.Success).data

        // Compared as a set, so the order of the points does not matter.
        assertEquals(setOf("SA_GARE", "SA_VICTOR_HUGO", "BSS_1", "PARK_1"), points.map { it.id }.toSet())
        assertTrue(points.first { it.id == "BSS_1" } is Point.BikeSharingStation)
    }

    @Test
    fun bundledClusteringConfigHasALevelPerType() {
        // Read from the bundled config file, with no network request.
        val config = repository.getClusteringConfig()

        assertEquals("#6E6E6E", config.colors?.defaultColor)
        assertTrue(config.levels.size >= 19)
        // No level may start showing above the first zoom of its full range.
        assertTrue(config.levels.all { it.minZoomValue() <= it.fullRange.first })
    }
}
