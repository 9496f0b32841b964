/*
 * Singleton store of two capped lists, kept as JSON in private shared preferences. Each add reads
 * the current list, drops entries with the same id, puts the new item first and writes back the
 * first MAX_ITEMS. Reads decode the JSON on every access, and clear removes both keys in one edit.
 */
package com.`is`.android.views.schedules.base

import android.content.Context
import android.content.SharedPreferences
import com.calberio.instantbase.model.stop.StopArea
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.`is`.android.data.local.db.entities.RecentScheduleLocality
import com.`is`.android.data.local.db.entities.RecentScheduleStop
import com.`is`.android.domain.network.location.Locality

/**
 * Keeps the stop areas and localities last opened from the schedules screens, most recent first,
 * at most [MAX_ITEMS] of each, in the shared preferences. Opening an item again moves it to the top.
 */
class RecentItemsManager private constructor(context: Context) {

    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    val recentStops: List<RecentScheduleStop>
        get() = read(KEY_STOPS, object : TypeToken<List<RecentScheduleStop>>() {})

    val recentLocalities: List<RecentScheduleLocality>
        get() = read(KEY_LOCALITIES, object : TypeToken<List<RecentScheduleLocality>>() {})

    fun add(stopArea: StopArea) {
        val item = RecentScheduleStop(stopArea)
        // Example: with [A, B, C, D, E] stored, adding C writes [C, A, B, D, E]. Adding F writes
        // [F, A, B, C, D], because write keeps only the first five.
        write(KEY_STOPS, listOf(item) + recentStops.filter { it.id != item.id })
    }

    fun add(locality: Locality) {
        val item = RecentScheduleLocality(locality)
        write(KEY_LOCALITIES, listOf(item) + recentLocalities.filter { it.id != item.id })
    }

    fun removeStop(id: String) {
        write(KEY_STOPS, recentStops.filter { it.id != id })
    }

    fun removeLocality(id: String) {
        write(KEY_LOCALITIES, recentLocalities.filter { it.id != id })
    }

    fun clear() {
        preferences.edit().remove(KEY_STOPS).remove(KEY_LOCALITIES).apply()
    }

    private fun <T> read(key: String, type: TypeToken<List<T>>): List<T> {
        val json = preferences.getString(key, null) ?: return emptyList()
        // JSON that cannot be parsed gives an empty list instead of an exception, and so does a
        // null result.
        return runCatching { gson.fromJson<List<T>>(json, type.type) }.getOrNull().orEmpty()
    }

    private fun write(key: String, items: List<Any>) {
        // apply writes to disk in the background, but the in-memory preferences see the new value
        // at once.
        preferences.edit().putString(key, gson.toJson(items.take(MAX_ITEMS))).apply()
    }

    companion object {
        const val MAX_ITEMS = 5
        private const val PREFERENCES_NAME = "schedules_recent_items"
        private const val KEY_STOPS = "recent_stops"
        private const val KEY_LOCALITIES = "recent_localities"

        @Volatile
        private var instance: RecentItemsManager? = null

        @JvmStatic
        fun getInstance(context: Context): RecentItemsManager =
            instance ?: synchronized(this) {
                instance ?: RecentItemsManager(context).also { instance = it }
            }
    }
}
