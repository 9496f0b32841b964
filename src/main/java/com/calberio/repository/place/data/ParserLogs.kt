/*
 * Extension that logs a parsing failure under the payload class's simple name.
 */
package com.calberio.repository.place.data

import com.calberio.log.Timber
import kotlin.reflect.KClass

/** Logs that a payload of [type] could not be read, with this failure. */
internal fun Exception.parserTimber(type: KClass<*>) {
    // simpleName is null for anonymous classes, hence the "Unknown" fallback.
    Timber.parser(type.simpleName ?: "Unknown", null, this)
}
