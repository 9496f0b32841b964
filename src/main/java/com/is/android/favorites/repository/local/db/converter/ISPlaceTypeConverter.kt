package com.`is`.android.favorites.repository.local.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.`is`.android.favorites.domain.ISPlace

/**
 * Stores the place of a favourite as JSON; a missing or unreadable value reads as an empty place.
 */
object ISPlaceTypeConverter {

    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJsonISPlace(place: ISPlace?): String? = place?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toISPlace(json: String?): ISPlace =
        json?.let { runCatching { gson.fromJson(it, ISPlace::class.java) }.getOrNull() } ?: ISPlace()
}
