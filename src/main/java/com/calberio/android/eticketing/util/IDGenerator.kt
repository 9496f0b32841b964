/*
 * Hands out sequential IDs per prefix, for example "row0" then "row1"; reset restarts every prefix
 * at zero.
 */
package com.calberio.android.eticketing.util

class IDGenerator {

    private val ids: MutableMap<String, Int> = mutableMapOf()

    fun reset() {
        ids.clear()
    }

    fun next(prefix: String): String  {
        val id = ids[prefix] ?: 0
        ids[prefix] = id + 1
        return prefix+id
    }
}
