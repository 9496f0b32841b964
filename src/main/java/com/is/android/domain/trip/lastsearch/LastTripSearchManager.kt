/*
 * Stores the origin and destination of the last trip search as Gson JSON in SharedPreferences
 * under two keys, reads them back as a pair, and clears them. Reading needs both keys. If either
 * key is missing or its JSON no longer parses, the result is null.
 */
package com.`is`.android.domain.trip.lastsearch

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.calberio.model.core.data.place.Poi

/**
 * Remembers the places of the last trip search, across restarts, so that a new search can start
 * from them.
 */
class LastTripSearchManager(private val preferences: SharedPreferences) {

    private val gson = Gson()

    fun saveLastSearch(from: Poi, to: Poi) {
        // Both places go in one edit, so they are written together.
        preferences.edit {
            putString(KEY_FROM, gson.toJson(from))
            putString(KEY_TO, gson.toJson(to))
        }
    }

    /** The origin and destination of the last search, or null when none was saved. */
    fun getLastSearch(): Pair<Poi, Poi>? {
        val from = preferences.getString(KEY_FROM, null) ?: return null
        val to = preferences.getString(KEY_TO, null) ?: return null
        return runCatching { gson.fromJson(from, Poi::class.java) to gson.fromJson(to, Poi::class.java) }.getOrNull()
    }

    fun clear() {
        preferences.edit { remove(KEY_FROM).remove(KEY_TO) }
    }

    companion object {
        const val PREFERENCES_NAME = "last_trip_search"
        private const val KEY_FROM = "from"
        private const val KEY_TO = "to"
    }
}
