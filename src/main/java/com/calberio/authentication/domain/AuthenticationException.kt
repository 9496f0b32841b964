/*
 * Turns the shared Result type into authentication outcomes. An error that has a status code is a
 * server refusal; one without a code is a transport failure. getOrThrowAuthentication throws,
 * toAuthenticationResult keeps the Result but puts the server's error type in its message, and
 * authenticationError builds a local refusal in the same shape.
 */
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
        // Without a status code the original exception is rethrown as it is. With code 400 and no
        // type, the error becomes an AuthenticationException carrying its message and 400.
        code == null -> throw exception
        else -> throw AuthenticationException(type ?: message, code, exception)
    }
}

/** The outcome without its data; a refusal carries the server's error code (EMAIL_ALREADY_USED, ...) as its message. */
internal fun Result<*>.toAuthenticationResult(): Result<Unit> = when (this) {
    is Result.Success -> Result.Success(Unit)
    is Result.Error -> copy(message = type ?: message)
}

/**
 * Builds a refusal without any request; the AuthenticationException carries type as its message,
 * along with code.
 */
internal fun authenticationError(type: String, code: Int?): Result<Unit> =
    Result.Error(AuthenticationException(type, code), code, type, type)
