/*
 * Checks ResetPasswordUseCase as the Authentication feature's Koin modules build it, talking to a
 * StandInServer started with each test instance. The before step binds every base URL under the
 * server's address, together with the HTTP client, resources and network manager the modules need,
 * and then starts Koin. The after step stops Koin and then the server.
 */
package com.calberio.authentication.domain.password

import android.content.Context
import android.content.res.Resources
import androidx.test.core.app.ApplicationProvider
import com.calberio.authentication.koin.AuthenticationModules
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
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
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner

/** The password-reset link, through the Authentication feature's modules and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val server = StandInServer.start()

    @Before
    fun start() {
        val backend = module {
            single { BaseUrlString.User(server.url + "User/v1/") }
            single { BaseUrlString.V3(server.url + "InstantCore/v3/") }
            single { BaseUrlString.ADDRESSES(server.url + "addresses/v1/") }
            single { BaseUrlString.Login(server.url + "auth/") }
            single { OkHttpClient() }
            single<Resources> { context.resources }
            // The network manager's lambda throws IllegalStateException when invoked, so a reset
            // that reached for it would fail the test instead of passing quietly.
            single { AppNetworkManager(context) { error("no network needed") } }
        }
        startKoin { androidContext(context); modules(listOf(backend) + AuthenticationModules().koinModules()) }
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * This is a getter because the field initialisers run before startKoin. Each use therefore
     * resolves the use case from the running Koin context.
     */
    private val reset get() = KoinJavaComponent.get<ResetPasswordUseCase>(ResetPasswordUseCase::class.java)

    @Test
    fun aKnownAccountGetsTheLinkAnUnknownOneA404() = runBlocking {
        assertTrue(reset.execute("alice@example.org") is Result.Success)

        // An unknown login is not a success: the result is an Error carrying the HTTP status 404.
        val unknown = reset.execute("nobody@example.org") as Result.Error
        assertEquals(404, unknown.code)
    }

    @Test
    fun aBlankAddressIsRefusedWithoutAsking() = runBlocking {
        // A login made of a single space yields an Error with code 400 and the message
        // EMAIL_INVALID.
        val blank = reset.execute(" ") as Result.Error
        assertEquals(400, blank.code)
        assertEquals("EMAIL_INVALID", blank.message)
    }
}
