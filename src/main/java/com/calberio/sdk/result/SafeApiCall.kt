package com.calberio.sdk.result

import com.calberio.core.utilities.result.Result

/** [safeApiCall] with the error message first, for `safeApiCall("Unable to ...") { request() }`. */
internal inline fun <reified T : Any> safeApiCall(errorText: String, call: () -> Result<T>): Result<T> =
    safeApiCall(call = call, errorMessage = errorText)

/** The error of a failed [response], as [Response.parseError] reads it. */
fun <T> parseError(response: retrofit2.Response<T>, cause: Exception = java.io.IOException()): Result.Error =
    response.parseError(cause)
