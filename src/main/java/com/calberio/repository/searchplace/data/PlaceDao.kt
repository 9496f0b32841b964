/*
 * Keeps the whole history in a MutableStateFlow loaded from preferences when the object is built.
 * Every change goes through write, which saves the JSON and then publishes the new list, so direct
 * reads and flow collectors see the same state. The stored order is not kept sorted; each read
 * sorts by updatedAt descending and cuts the list to limit.
 */
package com.calberio.repository.searchplace.data

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calberio.repository.searchplace.data.model.PlaceWithLines
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * Store of the place search history, newest first, kept as JSON in its own preferences file.
 * Inserting a place whose id is stored already replaces it and moves it to the top.
 */
class PlaceDao(private val preferences: SharedPreferences) {

    private val gson = Gson()
    private val type = object : TypeToken<List<PlaceWithLines>>() {}.type
    /**
     * Declared after gson and type because read() uses both during construction; placed above
     * them, it would run before they are set.
     */
    private val places = MutableStateFlow(read())

    private fun read(): List<PlaceWithLines> =
        preferences.getString(KEY_PLACES, null)?.let { gson.fromJson<List<PlaceWithLines>>(it, type) } ?: emptyList()

    @Synchronized
    private fun write(list: List<PlaceWithLines>) {
        // apply() persists in the background, while the flow gets the new list at once.
        preferences.edit().putString(KEY_PLACES, gson.toJson(list)).apply()
        places.value = list
    }

    /**
     * For updatedAt values 5, 9 and 7 with a limit of 2, the result is 9 then 7.
     */
    private fun sorted(limit: Int) = places.value.sortedByDescending { it.place.updatedAt }.take(limit)

    fun selectAll(limit: Int): List<PlaceWithLines> = sorted(limit)

    fun selectAllAsFlow(limit: Int): Flow<List<PlaceWithLines>> =
        places.map { list -> list.sortedByDescending { it.place.updatedAt }.take(limit) }

    @Synchronized
    fun insert(item: PlaceWithLines) {
        // Drops any entry with the same id and appends the item; its place at the top comes from
        // its updatedAt when the list is sorted on read.
        write(places.value.filterNot { it.place.id == item.place.id } + item)
    }

    /** Returns the number of rows removed. */
    @Synchronized
    fun deleteByPlaceId(placeId: String): Int {
        val kept = places.value.filterNot { it.place.id == placeId }
        val removed = places.value.size - kept.size
        // When nothing matches, nothing is written. For three entries with one match, kept has 2
        // entries and 1 is returned.
        if (removed > 0) write(kept)
        return removed
    }

    @Synchronized
    fun deleteAll() {
        write(emptyList())
    }

    companion object {
        const val PREFERENCES_NAME = "search_place_history"
        private const val KEY_PLACES = "places"
    }
}
