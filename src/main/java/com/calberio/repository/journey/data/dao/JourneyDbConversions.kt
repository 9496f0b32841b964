/*
 * Converts JourneyItem to and from the two Room row types. The journey and places are stored as
 * JSON through one shared Gson, dates as text in DB_DATE_PATTERN, and the order or savedAt value
 * comes from the caller. Reading reverses this, turning unparsable dates into null rather than
 * failing.
 */
package com.calberio.repository.journey.data.dao

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Transport
import com.calberio.repository.journey.data.model.JourneyItem
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A path's transport (a sealed class, which Gson can't build) is kept as the name Transport.from reads. */
private object TransportByName : JsonSerializer<Transport>, JsonDeserializer<Transport> {
    /**
     * Each Transport kind writes a single name string, so the kind itself is not stored and
     * reading relies wholly on Transport.from for that name.
     */
    override fun serialize(src: Transport, type: Type, context: JsonSerializationContext) = JsonPrimitive(
        when (src) {
            is Transport.Mode -> src.mode.name
            is Transport.Poi -> src.poi.name
            is Transport.Step -> src.name
        }
    )

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Transport? =
        Transport.from(json.asString)
}

/**
 * registerTypeHierarchyAdapter applies TransportByName to Transport and every subclass, wherever
 * Gson meets one while writing or reading.
 */
private val gson = GsonBuilder().registerTypeHierarchyAdapter(Transport::class.java, TransportByName).create()

private const val DB_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"

/**
 * A new SimpleDateFormat is made per call because the class is not thread-safe. Locale.US keeps
 * the digits and layout fixed whatever the device locale.
 */
private fun Date.toDbString(): String = SimpleDateFormat(DB_DATE_PATTERN, Locale.US).format(this)

/**
 * Text that doesn't match the pattern gives null instead of an exception. Z reads and writes the
 * zone as a numeric offset such as +0100.
 */
private fun String.toDbDate(): Date? = runCatching { SimpleDateFormat(DB_DATE_PATTERN, Locale.US).parse(this) }.getOrNull()

/**
 * savedAt defaults to the current time in milliseconds, which RecentJourneyDao_Impl sorts by,
 * newest first.
 */
fun JourneyItem.toRecentJourneyDb(savedAt: Long = System.currentTimeMillis()) = RecentJourneyDb(
    uuid = uuid,
    journey = gson.toJson(journey),
    fromPoi = fromPoi?.let { gson.toJson(it) },
    toPoi = toPoi?.let { gson.toJson(it) },
    departureDate = departureDate?.toDbString(),
    arrivalDate = arrivalDate?.toDbString(),
    journeyType = journeyType,
    savedAt = savedAt
)

/** Throws when the stored journey is missing. */
fun RecentJourneyDb.toJourneyItem() = JourneyItem(
    uuid = uuid,
    journey = gson.fromJson(journey!!, Journey::class.java),
    fromPoi = fromPoi?.let { gson.fromJson(it, Poi::class.java) },
    toPoi = toPoi?.let { gson.fromJson(it, Poi::class.java) },
    departureDate = departureDate?.toDbDate(),
    arrivalDate = arrivalDate?.toDbDate(),
    journeyType = journeyType
)

fun JourneyItem.toFavoriteJourneyDb(order: Int) = FavoriteJourneyDb(
    uuid = uuid,
    journey = gson.toJson(journey),
    fromPoi = fromPoi?.let { gson.toJson(it) },
    toPoi = toPoi?.let { gson.toJson(it) },
    departureDate = departureDate?.toDbString(),
    arrivalDate = arrivalDate?.toDbString(),
    journeyType = journeyType,
    order = order
)

/** Throws when the stored journey is missing. */
fun FavoriteJourneyDb.toJourneyItem() = JourneyItem(
    uuid = uuid,
    journey = gson.fromJson(journey!!, Journey::class.java),
    fromPoi = fromPoi?.let { gson.fromJson(it, Poi::class.java) },
    toPoi = toPoi?.let { gson.fromJson(it, Poi::class.java) },
    departureDate = departureDate?.toDbDate(),
    arrivalDate = arrivalDate?.toDbDate(),
    journeyType = journeyType
)
