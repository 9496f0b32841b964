/*
 * Calls the `parse`, `getAsResult` and `safeApiCall` helpers of this package directly on
 * hand-built Retrofit responses and throwing blocks, with no server. Each assertion reads the
 * code, type or exception of the Result.Error that comes back.
 */
package com.calberio.sdk.result

import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException
import com.google.gson.JsonParseException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response
import java.net.UnknownHostException

/** The failure paths of the parse layer: how answers without usable data and thrown calls become Result.Error. */
class ParseErrorPathsTest {

    private val json = "application/json".toMediaType()

    @Test
    fun anErrorMessageNamingAnExceptionClassGivesThatExceptionElseTheEmptyAnswerIsNoContent() {
        // The body's message is a fully qualified class name. parse turns it into an exception of
        // that class, keeps the HTTP status as code and takes type from the body's error field.
        val named = Response.error<String>(
            400, """{"status":400,"error":"NO_RESULT","message":"com.calberio.sdk.data.commons.NoDataException"}""".toResponseBody(json)
        ).parse() as Result.Error
        assertTrue(named.exception is NoDataException)
        assertEquals(400, named.code)
        assertEquals("NO_RESULT", named.type)

        // An empty body has no error fields, so type falls back to NO_CONTENT while code stays the
        // response status, 502.
        val empty = Response.error<String>(502, "".toResponseBody(json)).parse() as Result.Error
        assertEquals(502, empty.code)
        assertEquals("NO_CONTENT", empty.type)
    }

    @Test
    fun aSuccessWithoutBodyIsNoDataWithCode204() {
        // A successful response with a null body does not count as success. getAsResult gives
        // NoDataException with code 204.
        val result = Response.success<String>(null).getAsResult() as Result.Error

        assertTrue(result.exception is NoDataException)
        assertEquals(204, result.code)
    }

    @Test
    fun aCallThatThrowsGivesTheNoConnectionMessageOnlyForConnectionFailures() {
        // UnknownHostException counts as a connection failure, so its message is replaced.
        // JsonParseException keeps the caller's message and is wrapped in NetworkCallException,
        // with the original as cause.
        val offline = safeApiCall<String>("Unable to load") { throw UnknownHostException("backend") } as Result.Error
        val unreadable = safeApiCall<String>("Unable to load") { throw JsonParseException("bad") } as Result.Error

        assertEquals("No internet connection", offline.exception.message)
        assertEquals("Unable to load", unreadable.exception.message)
        assertTrue(unreadable.exception is NetworkCallException && unreadable.exception.cause is JsonParseException)
    }
}
