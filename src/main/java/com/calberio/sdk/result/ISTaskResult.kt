/*
 * Turns Retrofit responses into Result values. A successful body becomes Success; a failure is
 * read from the error body's JSON into Result.Error, falling back to the HTTP code and message
 * when the body is missing or empty.
 */
package com.calberio.sdk.result

import com.google.gson.Gson
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import java.io.IOException
import retrofit2.Response

/**
 * body() is asserted non-null, so a successful response with no body throws NullPointerException.
 */
fun <T> Response<T>.parse(): Result<T> =
    if (isSuccessful) Result.Success(body()!!) else parseError()

fun <T> Response<T>.parseError(exception: Exception = IOException()): Result.Error {
    return runCatching {
        val body = errorBody()
        val error = if (body != null) {
            // string() consumes the error body, so it is read only once; the raw text is kept as
            // the fallback message.
            val string = body.string()
            val errorBody = Gson().fromJson(string, ErrorBody::class.java)

            // Gson returns null for empty input, so an empty error body ends up here.
            if (errorBody == null) {
                Result.Error(
                    exception = IOException(message()),
                    code = code(),
                    message = message(),
                    type = "NO_CONTENT",
                )
            } else {
                // The message may hold the name of a Throwable class; otherwise the given exception is used
                val throwable = runCatching {
                    // With initialize=false, the class's static initializers do not run. A null
                    // message, an unknown class, or a class that is not a Throwable throws, and
                    // getOrElse then uses exception.
                    val exceptionClass = Class.forName(errorBody.message!!, false, ErrorBody::class.java.classLoader)
                    exceptionClass.asSubclass(Throwable::class.java).newInstance()
                }.getOrElse { exception }

                // Body fields take precedence over the HTTP response: status over code(), and
                // message over the raw text.
                Result.Error(
                    throwable,
                    errorBody.status ?: code(),
                    errorBody.message ?: string,
                    errorBody.error ?: errorBody.code,
                    errorBody.toString(),
                    errorBody.data,
                    errorBody.details
                )
            }
        } else {
            Result.Error(
                exception = IOException(message()),
                code = code(),
                message = message(),
                type = "EMPTY_BODY",
            )
        }

        Timber.parser(
            "Response",
            body,
            Exception("code=${error.code}, type=${error.type}", error.exception)
        )
        error
    }.getOrElse {
        // Failures while reading or parsing, such as malformed JSON, end up here.
        Result.Error(exception = it)
    }
}

/** The same as [Response.parse], called with the response as argument. */
@JvmName("parseResponse")
fun <T> parse(response: Response<T>): Result<T> = response.parse()
