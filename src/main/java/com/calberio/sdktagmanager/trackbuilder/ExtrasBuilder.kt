/*
 * Collects pairs in a map, so a repeated key keeps only its last value. Build then turns each
 * entry into a tag.
 */
package com.calberio.sdktagmanager.trackbuilder

import com.calberio.sdktagmanager.tags.BaseTag
import com.calberio.sdktagmanager.tags.BooleanTag
import com.calberio.sdktagmanager.tags.ISTag

class ExtrasBuilder {
    private val _tags = mutableMapOf<String, Any?>()

    fun extra(value: Pair<String, *>) {
        _tags[value.first] = value.second
    }

    /**
     * A null value is skipped here, so any earlier value for that key stays.
     */
    fun extraIfNotNull(value: Pair<String, *>) {
        if (value.second != null) _tags[value.first] = value.second
    }

    /**
     * Strings and booleans keep their type. Anything else, including a null stored by extra,
     * becomes its toString text, such as "null".
     */
    fun build(): List<ISTag<*>> {
        return _tags.map { entry ->
            when (entry.value) {
                is String -> BaseTag(entry.key, entry.value as String?)
                is Boolean -> BooleanTag(entry.key, entry.value as Boolean)
                else -> BaseTag(entry.key, entry.value.toString())
            }
        }
    }
}
