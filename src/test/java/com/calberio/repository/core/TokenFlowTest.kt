/*
 * Starts Koin with the core modules plus an OkHttpClient carrying TokenInterceptor, then checks
 * the token layer against StandInServer. The server logs each request with the authorization it
 * carried and records the access tokens it issued. Tests sign in with a password grant posted
 * straight to the token endpoint and save the token in TokenRepository. They then drive renewals
 * through the userToken store's fresh and get. Koin is restarted before each test and stopped
 * after it, so no repository state crosses tests.
 */
package com.calberio.repository.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.okhttpclients.interceptors.TokenInterceptor
import com.calberio.core.utilities.option.orNull
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.model.core.data.token.UserToken
import com.calberio.repository.core.data.token.DefaultTokenRepository
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.core.data.token.local
import com.calberio.repository.core.koin.coreModules
import com.calberio.stubs.backend.StandInServer
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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
import java.io.IOException

/**
 * The app's token layer as its Koin modules join it, against the stand-in backend: the app
 * token is fetched from the token endpoint and sent with requests; a user token is renewed with its
 * refresh token, and a refused refresh signs the user out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TokenFlowTest {

    private val server = StandInServer.start()
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun startModules() {
        // Clears any context left over from another test class, since startKoin would otherwise
        // find one already started.
        stopKoin()
        startKoin {
            androidContext(app)
            modules(coreModules + module {
                // The client used for requests carries TokenInterceptor, whose first argument is
                // resolved from the same Koin graph.
                single { OkHttpClient.Builder().addInterceptor(TokenInterceptor(get(), app)).build() }
            })
        }
    }

    @After
    fun stopModules() {
        stopKoin()
    }

    /**
     * A getter, so each use resolves from the context started for the current test.
     */
    private val tokens: TokenRepository get() = GlobalContext.get().get()

    @Test
    fun appTokenIsFetchedAndSentWhileNoUserIsSignedIn() {
        val network = GlobalContext.get().get<AppNetworkManager>().network

        // The network's name and brands come from the server's response, which shows the network
        // request succeeded.
        assertEquals("Stand-in network", network.name)
        assertEquals("City Bus", network.brands["OP1"]?.name)
        // Takes the last GET of network 1; its second field is the authorization value it carried.
        val sent = server.log.last { it.first == "GET /InstantCore/v3/networks/1" }.second
        assertTrue(sent!!.startsWith("Bearer "))
        // The bearer must be one the server issued, so it came from the token endpoint.
        assertTrue(sent.removePrefix("Bearer ") in server.accessTokens)
        assertFalse(tokens.hasConnectedUser())
    }

    @Test
    fun userTokenIsRenewedThenARefusedRefreshSignsTheUserOut() = runBlocking {
        tokens.saveUserToken(signIn("alice@example.org", "alice-password"))
        // Reads back the token saved above.
        val first = tokens.userToken.get(local()).orNull()!!

        // fresh is keyed by the refresh token and asks the token endpoint for a new pair.
        val renewed = tokens.userToken.fresh(first.refreshToken).orNull()

        assertNotEquals(first.accessToken, renewed!!.accessToken)
        assertTrue(renewed.accessToken in server.accessTokens)
        // Once the refresh tokens are revoked, the next fresh yields no token and the user is
        // signed out.
        server.revokeRefreshTokens()
        assertNull(tokens.userToken.fresh(renewed.refreshToken).orNull())
        assertFalse(tokens.hasConnectedUser())
    }

    @Test
    fun aTokenEndpointOutageKeepsTheUserSignedIn() = runBlocking {
        tokens.saveUserToken(signIn("alice@example.org", "alice-password"))
        // A repository built from the same Koin dependencies, but whose token call always returns
        // an IOException with status 503.
        val outage = DefaultTokenRepository(GlobalContext.get().get(), { Result.Error(IOException("Service Unavailable"), 503) }, GlobalContext.get().get())

        // The failure comes out of fresh as an exception, which runCatching turns into a result
        // the test can assert on.
        assertTrue(runCatching { outage.userToken.fresh(tokens.userToken.get(local()).orNull()!!.refreshToken) }.isFailure)
        // An unreachable endpoint must not sign the user out, unlike a refused refresh.
        assertTrue(tokens.hasConnectedUser())
    }

    @Test
    fun signInRefusesAnUnknownPassword() {
        val response = tokenRequest("""{"grant_type":"password","username":"alice@example.org","password":"wrong"}""")

        assertEquals(401, response.first)
    }

    /** What the sign-in screen does: a password grant at the token endpoint. */
    private fun signIn(user: String, password: String): UserToken {
        val (status, body) = tokenRequest("""{"grant_type":"password","username":"$user","password":"$password"}""")
        assertEquals(200, status)
        val json = JsonParser.parseString(body).asJsonObject
        // UserToken takes the access token, the token type and the refresh token, in that order.
        return UserToken(json["access_token"].asString, json["token_type"].asString, json["refresh_token"].asString)
    }

    private fun tokenRequest(json: String): Pair<Int, String> {
        val request = Request.Builder()
            .url(server.url + "auth/networks/1/token")
            .post(json.toRequestBody("application/json".toMediaType()))
            .build()
        // A plain client without the interceptor, so the request carries no bearer; use closes the
        // response after the status and body are read.
        return OkHttpClient().newCall(request).execute().use { it.code to it.body!!.string() }
    }
}
