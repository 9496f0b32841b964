/*
 * Starts a StandInServer for each test instance and points a Retrofit LoginService at its auth
 * path, using a Gson converter built from createJsonConverterFactory. Two tests send token
 * requests, run `parse` on the answer, then apply Result's map and getOrElse. The other two test
 * mapCatching and MonadicComprehensionContext on in-memory Results and do not use the server.
 */
package com.calberio.sdk.result

import com.calberio.core.utilities.result.MonadicComprehensionContext
import com.calberio.core.utilities.result.MonadicComprehensionError
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrElse
import com.calberio.core.utilities.result.map
import com.calberio.core.utilities.result.mapCatching
import com.calberio.repository.core.api.LoginService
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.calberio.stubs.backend.StandInServer
import com.calberio.webservice.core.data.token.AppTokenRequest
import com.calberio.webservice.core.data.token.toAppToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.create

/** The response mappers of sdk.result and the Result operators, on answers of the stand-in token endpoint. */
class ResponseMappersTest {

    private val server = StandInServer.start()
    /**
     * Paths in LoginService resolve under auth/. The trailing slash is required, because Retrofit
     * rejects a base URL that does not end in one.
     */
    private val login: LoginService = Retrofit.Builder()
        .baseUrl(server.url + "auth/")
        .addConverterFactory(GsonConverterFactory.create(createJsonConverterFactory()))
        .build()
        .create()

    @Test
    fun parseGivesTheTokenOfAKnownClient() = runBlocking {
        // With the matching client credentials the server answers with a token. toAppToken
        // converts the body, and the access token must be one this server issued.
        val result = login.loginAsync(1, AppTokenRequest("client_credentials", "stand-in-app", "stand-in-client-secret")).parse()

        val token = (result.map { it.toAppToken() } as Result.Success).data
        assertEquals("Bearer", token.tokenType)
        assertTrue(token.accessToken in server.accessTokens)
    }

    @Test
    fun parseErrorKeepsStatusAndErrorTypeOfARefusal() = runBlocking {
        val result = login.loginAsync(1, AppTokenRequest("client_credentials", "stand-in-app", "wrong")).parse()

        // map leaves an Error unchanged, so getOrElse returns the fallback and no access token is
        // read.
        assertEquals("fallback", result.map { it.accessToken }.getOrElse { "fallback" })
        val error = result as Result.Error
        // The 401 status and the error field of the refusal body carry through into code and type.
        assertEquals(401, error.code)
        assertEquals("invalid_grant", error.type)
    }

    @Test
    fun mapCatchingTurnsAFailedConversionIntoAnError() {
        // toInt throws NumberFormatException, and mapCatching catches it as an Error instead of
        // letting it escape.
        val result = Result.success("not a number").mapCatching { it.toInt() }

        assertTrue((result as Result.Error).exception is NumberFormatException)
    }

    @Test
    fun monadicComprehensionStopsAtTheFirstError() {
        val failure = Result.Error(IllegalStateException("first"), code = 500)
        var reachedSecond = false
        // abortOnError returns for a Success. For an Error it throws MonadicComprehensionError
        // carrying that Error, so the catch yields the same object and the lines after the second
        // call never run.
        val outcome = try {
            val context = MonadicComprehensionContext()
            context.abortOnError(Result.success(1))
            context.abortOnError(failure)
            reachedSecond = true
            Result.success(2)
        } catch (e: MonadicComprehensionError) {
            e.err
        }

        assertEquals(failure, outcome)
        assertTrue(!reachedSecond)
    }
}
