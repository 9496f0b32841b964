/*
 * Helpers for proximity data: a list mapping that tolerates failing items, and a fallback for
 * Result.
 */
package com.calberio.repository.proximity.data

import com.calberio.core.utilities.result.Result

/**
 * Like the standard mapNotNull, but an item whose [transform] throws is handed to [onError] and
 * left out instead of failing the whole list.
 */
internal inline fun <T, R : Any> Iterable<T>.mapNotNull(
    transform: (T) -> R?,
    onError: (T, Throwable) -> Unit,
): List<R> = mapNotNull { item ->
    try {
        // A null return is dropped without a call to onError; only a thrown Exception reaches it,
        // and other Throwables still propagate.
        transform(item)
    } catch (e: Exception) {
        onError(item, e)
        // Returning null makes the outer mapNotNull leave the item out.
        null
    }
}

/** The data of a success, else [default]. */
internal fun <T> Result<T>.getOrDefault(default: T): T = when (this) {
    is Result.Success -> data
    is Result.Error -> default
}
