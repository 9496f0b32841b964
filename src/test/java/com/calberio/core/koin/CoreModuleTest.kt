/*
 * Starts coreModules, networkModules and coreModule together against a StandInServer and checks
 * what they wire up. Without permission, the location client falls back to the network's position.
 * The shared OkHttpClient tags every call with the network id and a single session id.
 */
package com.calberio.core.koin

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.util.dialog.PaulAlerts
import com.calberio.core.util.location.FusedLocationClient
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The core Koin modules as the app starts them (base URLs and tokens, the OkHttp
 * client of networkModules, coreModule), against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CoreModuleTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val server = StandInServer.start()

    @Before
    fun startModules() {
        // startKoin fails while a context is already running, so any context left over is stopped
        // first.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + networkModules + coreModule)
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun withoutPermissionThePositionIsTheNetworks() {
        val location = GlobalContext.get().get<FusedLocationClient>()
        val network = GlobalContext.get().get<AppNetworkManager>().network

        assertNull(location.getLastPosition())
        // With no fix available, the fallback position is the one carried by the network object.
        assertEquals(network.position, location.getLastOrNetworkPosition())
    }

    @Test
    fun callsOfTheAppClientNameTheNetworkAndTheSession() {
        val headers = mutableListOf<Map<String, String>>()
        // Records the headers of every request this route receives, then answers 200 with an empty
        // JSON object.
        server.route("GET", "/ui-core/echo") { request ->
            headers += request.headers
            server.json(200, "{}")
        }
        val client = GlobalContext.get().get<OkHttpClient>()
        val networkId = GlobalContext.get().get<AppNetworkManager>().getId()

        // Each response is closed so that the client can reuse or release its connection.
        repeat(2) { client.newCall(Request.Builder().url(server.url + "ui-core/echo").build()).execute().close() }

        assertEquals(listOf(networkId.toString(), networkId.toString()), headers.map { it.header("X-Network-Id") })
        val sessions = headers.map { it.header("X-Session-Id") }
        assertNotNull(sessions.first())
        // Both calls carry the same session id, so the id is kept for the client rather than made
        // per call.
        assertEquals("one session for the app's calls", sessions.first(), sessions.last())
        assertNotNull(GlobalContext.get().get<PaulAlerts>())
    }

    /**
     * Header names are matched without regard to case, since HTTP treats them that way and the
     * recorded map may keep any spelling.
     */
    private fun Map<String, String>.header(name: String): String? =
        entries.firstOrNull { it.key.equals(name, ignoreCase = true) }?.value
}
