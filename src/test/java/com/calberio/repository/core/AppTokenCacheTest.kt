package com.calberio.repository.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.koin.networkModules
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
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
 * The cached app token: the OkHttp client of networkModules signs calls with the stored app
 * token and, once the backend refuses it, fetches a new one and repeats the call.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppTokenCacheTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + networkModules)
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun theAppTokenIsReusedUntilRefusedThenRenewedAndTheCallRepeated() {
        val client: OkHttpClient = GlobalContext.get().get()
        val path = "/InstantCore/v3/networks/1"
        // drop(1) removes the path's leading slash before it is appended to server.url. use closes
        // the response, and only the status code is kept.
        fun call() = client.newCall(Request.Builder().url(server.url + path.drop(1)).build()).execute().use { it.code }
        // Each token fetch shows up in the server log as a POST to the network's token endpoint.
        fun fetches() = server.log.count { it.first == "POST /auth/networks/1/token" }
        // Takes what the server recorded with the latest GET of this path; comparing it between
        // calls shows whether the same token was sent.
        fun lastSent() = server.log.last { it.first == "GET $path" }.second
        // Counted before any call, so fetches made earlier don't count against this test.
        val before = fetches()

        assertEquals(200, call())
        val first = lastSent()
        assertEquals(200, call())
        assertEquals(first, lastSent())
        // At most one fetch for both calls: none if a token was already stored, one if the first
        // call had to get it.
        assertTrue(fetches() - before <= 1)

        server.revokeAccessTokens()
        val fetchesBeforeRenewal = fetches()
        // The client renews the token and repeats the refused call internally, so the caller only
        // sees 200.
        assertEquals(200, call())
        assertEquals(fetchesBeforeRenewal + 1, fetches())
        // The repeated call carried a different token than the first calls did.
        assertNotEquals(first, lastSent())
    }
}
