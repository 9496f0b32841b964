package com.calberio.authentication.domain

import com.calberio.core.utilities.result.Result

/**
 * A refused authentication request; [message] is the server's error code when it sends one
 * (EMAIL_ALREADY_USED, INVALID_CODE, ...), [code] the HTTP status.
 */
class AuthenticationException(message: String?, val code: Int?, cause: Throwable? = null) : Exception(message, cause)

/**
 * The data of a success; a failure is thrown: transport failures as they are (IOException,
 * NetworkCallException), refusals as AuthenticationException.
 */
internal fun <T> Result<T>.getOrThrowAuthentication(): T = when (this) {
    is Result.Success -> data
    is Result.Error -> when {
        code == null -> throw exception
        else -> throw AuthenticationException(type ?: message, code, exception)
    }
}
