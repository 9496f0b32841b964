/*
 * Runs the line and disruption repositories through a Koin graph built from coreModules plus an
 * OkHttpClient that carries TokenInterceptor, against the server StandInServer starts, and checks
 * what each repository keeps from the answers. Each test starts a fresh graph in startModules and
 * drops it in stopModules, so singletons such as AppNetworkManager and its loaded network never
 * carry over from one test to the next. The repositories are looked up in GlobalContext on every
 * read, so they always come from the running test's graph. The last test counts requests in
 * server.log to show that a loaded network is reused and a failed load is not.
 */
package com.calberio.repository.core

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.okhttpclients.interceptors.TokenInterceptor
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.transport.Direction
import com.calberio.repository.core.data.line.LineRepository
import com.calberio.repository.core.data.transport.disruptions.DisruptionRepository
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import com.dropbox.android.external.store4.get
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The core repositories of lines and disruption boards as coreModules wires them, against the
 * stand-in backend: entries the backend sends incomplete are left out, the rest is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreRepositoriesTest {

    /**
     * JUnit builds a new instance for each test method, so start() runs before every test; the
     * tests read only its log from here.
     */
    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        // startKoin throws when a Koin context is already running, so any context left by an
        // earlier test or class is stopped first.
        stopKoin()
        startKoin {
            androidContext(app)
            // coreModules get their OkHttpClient from this extra module; TokenInterceptor takes
            // its first argument from the same graph, so every request the repositories send goes
            // through it.
            modules(coreModules + module {
                single { OkHttpClient.Builder().addInterceptor(TokenInterceptor(get(), app)).build() }
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    /**
     * These are getters rather than initialised vals, because an initialiser runs at construction,
     * before startModules has started Koin, and would find no graph.
     */
    private val lines: LineRepository get() = GlobalContext.get().get()
    private val disruptions: DisruptionRepository get() = GlobalContext.get().get()

    @Test
    fun lineDirectionsKeepOnlyKnownDirectionsAndPlacedStops() = runBlocking {
        // linesStops is a Store read by line id; the cast throws ClassCastException when the
        // repository gives Result.Error, which fails the test.
        val directions = (lines.linesStops.get("L_A") as Result.Success).data

        // Only the two known directions are expected, in this order; any direction of another kind
        // the server sends for L_A is dropped.
        assertEquals(listOf(Direction.DirectionType.OUTWARD, Direction.DirectionType.RETURN), directions.map { it.direction })
        // Only stop points with a placement are expected to remain, in the order the server gives
        // them.
        assertEquals(listOf("SP_GARE_A", "SP_CAMPUS_A"), directions[0].stopPoints.map { it.id })
        assertEquals("SA_GARE", directions[0].stopPoints[0].stopAreaId)
    }

    @Test
    fun boardAreasResolveTheirDisruptionIds() = runBlocking {
        // single() fails when the board has no area or more than one.
        val area = disruptions.getBoardAreasDisruptions().get(Unit).single()

        assertEquals(listOf("SN_TRAM", "SN_BUS"), area.subNetworks.map { it.id })
        val tram = area.subNetworks[0]
        assertEquals(listOf("Works on line A"), tram.currents.map { it.title })
        // Future disruptions keep their id, and their message text is resolved from the disruption
        // it names.
        assertEquals(listOf("D2"), tram.futures.map { it.disruptionId })
        assertEquals(listOf("Stops Gare and Centre are moved."), tram.futures[0].message)
        // The light board lists the disrupted line itself under current.
        assertEquals("L_A", disruptions.getBoardLightDisruptions().get(Unit).current.single().id)
    }

    @Test
    fun onDemandLineGivesItsZonePointsAndTheTimesOfTheDaysAsked() = runBlocking {
        val zone = (lines.getTodZoneInformation("L_TAD") as Result.Success).data
        assertEquals("#7A3E9D", zone.fillColor)
        // The zone has one ring of four coordinates.
        assertEquals(4, zone.coordinates.single().size)
        assertEquals(listOf("MP_1", "MP_2"), lines.getTodPickupPoints("L_TAD").getOrNull()!!.map { it.id })
        assertEquals(listOf("DP_1"), lines.getTodDropOffPoints("L_TAD", "MP_1").getOrNull()!!.map { it.id })

        // A fixed date parsed with Locale.US, so the day does not depend on the machine's default
        // locale.
        val day = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse("2026-12-15 12:00")!!
        // The timesheet holds one entry per date asked, so one date gives exactly one entry.
        val times = lines.getTodLineBookableTimesheet("L_TAD", "OUTWARD", "MP_1", "DP_1", listOf(day)).getOrNull()!!
        assertEquals(listOf(101, 102), times.single().times.map { it.vehicleJourney })
        // An unknown line comes back as Result.Error, not as a thrown exception.
        assertTrue(lines.getTodZoneInformation("L_UNKNOWN") is Result.Error)
    }

    @Test
    fun theNetworkConfigurationIsLoadedOncePerNetworkAndAFailedLoadIsRetried() {
        val manager: AppNetworkManager = GlobalContext.get().get()
        // Counts the logged GET requests for one network id; each entry of server.log pairs the
        // request line with a second value.
        fun loads(id: Int) = server.log.count { it.first == "GET /InstantCore/v3/networks/$id" }
        val before = loads(1)
        val failedBefore = loads(2)

        // Reading network twice must give the same object, and the count shows that only one
        // request was made: if before was 0, loads(1) is now 1.
        assertSame(manager.network, manager.network)
        assertEquals(before + 1, loads(1))

        // commit() writes synchronously, so the manager sees network 2 the next time it reads the
        // preference.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(AppNetworkManager.KEY_NETWORK, 2).commit()
        // Each read of network 2 throws, and the failure is not kept, so both reads ask the
        // server: failedBefore + 2 requests.
        repeat(2) { assertTrue(runCatching { manager.network }.isFailure) }
        assertEquals(failedBefore + 2, loads(2))
        // The key is removed so that the network choice goes back to its default.
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove(AppNetworkManager.KEY_NETWORK).commit()
    }
}
