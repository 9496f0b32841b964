/*
 * Converts a SearchPlace to and from stored rows. The place, stripped of its lines, becomes one
 * JSON row stamped with an update time, and each line becomes its own JSON row keyed by line id.
 * Reading joins them back.
 */
package com.calberio.repository.searchplace.data.model

import com.google.gson.Gson
import com.calberio.model.core.data.transport.Line
import com.calberio.model.search.data.SearchPlace

/**
 * A single Gson instance with default settings serves both directions, so what is written is read
 * back with the same rules.
 */
private val gson = Gson()

/** Splits a place into its history row and its line rows, stamped with [now]. */
fun SearchPlace.toPlaceWithLines(now: Long = System.currentTimeMillis()) = PlaceWithLines(
    place = PlaceEntity(id = id, place = gson.toJson(copy(lines = emptyList())), updatedAt = now),
    lines = lines.map { LineEntity(id = it.id, line = gson.toJson(it)) }
)

/** Joins a history row and its lines back into a place. */
fun PlaceWithLines.toSearchPlace(): SearchPlace =
    gson.fromJson(place.place, SearchPlace::class.java)
        .copy(lines = lines.map { gson.fromJson(it.line, Line::class.java) })
