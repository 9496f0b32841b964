/*
 * Shared helpers for response mapping: require turns a missing value into an
 * IllegalArgumentException, and catching maps one entry, logging any failure and giving null.
 */
package com.calberio.webservice.core.data

import com.calberio.log.Timber

/** The value of a field the mapping needs; a missing one fails the mapping of this entry. */
fun <T : Any> T?.require(): T = this ?: throw IllegalArgumentException("Required value is missing")

/**
 * Maps this entry with [block]; a failure is logged as a parsing error of the entry and gives null,
 * so that the caller can drop it and keep the others.
 */
inline fun <T : Any, R> T.catching(block: () -> R): R? = try {
    block()
} catch (e: Exception) {
    Timber.parser(this::class.simpleName ?: "Unknown", this, e)
    null
}
