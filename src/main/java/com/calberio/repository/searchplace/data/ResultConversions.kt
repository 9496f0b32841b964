package com.calberio.repository.searchplace.data

import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.map

/** Converts the data of a success with [transform]; an error stays as it is. */
internal inline fun <T, R> Result<T>.transform(transform: (T) -> R): Result<R> = map(transform)

/**
 * Turns a Kotlin [kotlin.Result] that wraps a call's [Result] into that [Result]: an exception
 * thrown by the call, its parsing or its mapping becomes a [Result.Error].
 */
internal fun <T> kotlin.Result<Result<T>>.asResult(): Result<T> = getOrElse { Result.Error(it) }
