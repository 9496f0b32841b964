/*
 * Lets a call chain react to a failure, for example by logging it, without changing the result.
 */
package com.calberio.core.utilities.result

/** Runs [action] with the error when this is an [Result.Error]; the result is returned as it is. */
inline fun <T> Result<T>.onError(action: (Result.Error) -> Unit): Result<T> {
    if (this is Result.Error) action(this)
    return this
}
