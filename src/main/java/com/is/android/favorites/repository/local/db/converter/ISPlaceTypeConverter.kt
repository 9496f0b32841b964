/*
 * Turns place, line and schedule values into Gson JSON strings for the data columns, and turns the
 * strings back into objects. Writing passes null through as null. Reading never yields null: it
 * falls back to a new empty object when the text is null, unreadable, or decodes to nothing.
 */
package com.`is`.android.favorites.repository.local.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.`is`.android.favorites.domain.ISLine
import com.`is`.android.favorites.domain.ISPlace
import com.`is`.android.favorites.domain.schedule.ISSchedule

/**
 * Stores the place of a favourite as JSON; a missing or unreadable value reads as an empty place.
 */
object ISPlaceTypeConverter {

    /**
     * One Gson instance is shared by every conversion.
     */
    private val gson = Gson()

    @TypeConverter
    @JvmStatic
    fun toJsonISPlace(place: ISPlace?): String? = place?.let { gson.toJson(it) }

    /**
     * Malformed text, such as a truncated JSON object, makes fromJson throw. runCatching turns
     * that into null, and a new empty ISPlace is returned instead.
     */
    @TypeConverter
    @JvmStatic
    fun toISPlace(json: String?): ISPlace =
        json?.let { runCatching { gson.fromJson(it, ISPlace::class.java) }.getOrNull() } ?: ISPlace()

    @TypeConverter
    @JvmStatic
    fun toJsonISLine(line: ISLine?): String? = line?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toISLine(json: String?): ISLine =
        json?.let { runCatching { gson.fromJson(it, ISLine::class.java) }.getOrNull() } ?: ISLine()

    @TypeConverter
    @JvmStatic
    fun toJsonISSchedule(schedule: ISSchedule?): String? = schedule?.let { gson.toJson(it) }

    @TypeConverter
    @JvmStatic
    fun toISSchedule(json: String?): ISSchedule =
        json?.let { runCatching { gson.fromJson(it, ISSchedule::class.java) }.getOrNull() } ?: ISSchedule()
}
