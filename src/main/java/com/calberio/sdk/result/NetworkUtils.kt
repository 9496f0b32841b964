/*
 * Wraps API calls and unpacks Retrofit responses. safeApiCall turns thrown exceptions into
 * Result.Error with a readable message. The Response extensions differ mainly in how they treat a
 * successful empty body.
 */
package com.calberio.sdk.result

import android.content.Context
import androidx.annotation.StringRes
import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.data.commons.NoDataException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.koin.core.context.GlobalContext
import retrofit2.Response

internal inline fun <reified T: Any> safeApiCall(
    call: () -> Result<T>,
    @StringRes errorMessageResource: Int
): Result<T> {
    // The Context comes from Koin's global container, so Koin must be started before this runs.
    val errorMessage = GlobalContext.get().get<Context>().getString(errorMessageResource)
    return safeApiCall(call = call, errorMessage = errorMessage)
}

internal inline fun <reified T: Any> safeApiCall(
    call: () -> Result<T>,
    errorMessage: String
): Result<T> {
    return try {
        call()
    } catch (error: Exception) {
        Timber.w(error)
        if (error is JsonParseException) {
            Timber.parser(T::class.simpleName!!, "Parsing failed", error)
        }
        // Timeouts, refused connections and unresolved hosts are all reported as no connection;
        // any other exception, such as JsonParseException, gets errorMessage.
        val noInternetConnection = (error is SocketTimeoutException) ||
                (error is ConnectException) ||
                (error is UnknownHostException)
        Result.Error(
            exception = NetworkCallException(
                if (noInternetConnection) "No internet connection" else errorMessage,
                error
            )
        )
    }
}

fun <T> Response<T>.getOrElse(block: (Response<T>) -> T): T =
    when {
        isSuccessful.not() -> block(this)
        else -> body() ?: block(this)
    }

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Response<T>.getUnitResult(): Result<T> =
    if (isSuccessful) {
        // A successful empty body, for example HTTP 204, becomes Success(Unit) through an
        // unchecked cast to T.
        Result.Success(body() ?: Unit as T)
    } else {
        parseError()
    }

fun <T> Response<T>.getAsResult(): Result<T> =
    if (isSuccessful) {
        // Unlike getUnitResult, an empty successful body becomes an Error carrying NoDataException
        // and code 204.
        body()?.let { Result.Success(it) } ?: Result.Error(exception = NoDataException(), code = 204)
    } else {
        parseError()
    }

fun <T> Response<T>.getOrNull(): T? =
    if (isSuccessful) body() else null
