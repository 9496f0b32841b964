package com.calberio.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.time.Duration
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * STAND-IN, not part of the app: the trips part's answers of the stand-in server
 * ([StandInServer]): place search (GET .../networks/{id}/places, the places of
 * data/trips/places.json whose label contains the searched text, at most `limit`), journey search
 * (POST .../networks/{id}/journeys: the journeys of data/trips/journeys.json whose ends lie within
 * its nearMeters of the requested origin and destination, their times moved so that the first
 * leaves at the requested departure time, or the last arrives by the requested arrival time; an
 * error answer when none joins them, a journey error when the request names no place) and the
 * deletion of the journey history, and a ride's next departure (GET .../journeys/schedules: the
 * path of data/trips/journeys.json that rides the requested lineId from stopPointId to
 * toStopPointId, moved so that it leaves at the requested startDateTime, the next minute, its ride
 * as long, its departure real time, with its vehicle journey; an error answer for a line or stop
 * that no path rides).
 * Place history, reverse geocoding and the history and report of journeys are plain data
 * files under data/trips/InstantCore/v3/.
 */
object TripsStandIn : PartStandIn {

    override fun register(server: StandInServer) {
        val places = JsonParser.parseString(server.dataFile("trips", "places.json")!!.readText()).asJsonArray

        server.route("GET", "/InstantCore/v3/networks/(\\d+)/places") { request ->
            val search = request.query["search"].orEmpty()
            val limit = request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE
            val found = JsonArray()
            places.map { it.asJsonObject }
                .filter { it["label"].asString.contains(search, ignoreCase = true) }
                .take(limit)
                .forEach { found.add(it) }
            server.json(200, JsonObject().apply {
                addProperty("resultId", "search-${search.lowercase()}")
                add("places", found)
            }.toString())
        }

        server.route("POST", "/InstantCore/v3/networks/(\\d+)/journeys") { request ->
            val body = runCatching { JsonParser.parseString(request.body).asJsonObject }.getOrNull()
            if (body?.get("from") == null || body.get("to") == null) {
                server.json(200, JsonObject().apply {
                    add("groups", JsonArray())
                    add("errors", JsonArray().apply {
                        add(JsonObject().apply {
                            addProperty("type", "ERROR")
                            addProperty("code", "MISSING_PLACE")
                            addProperty("message", "Origin and destination are required")
                        })
                    })
                }.toString())
            } else {
                journeys(server, body)
            }
        }

        server.route("GET", "/InstantCore/v3/networks/(\\d+)/journeys/schedules") { request ->
            val data = JsonParser.parseString(server.dataFile("trips", "journeys.json")!!.readText()).asJsonObject
            val path = data["groups"].asJsonArray.flatMap { it.asJsonObject["journeys"].asJsonArray }
                .flatMap { it.asJsonObject["paths"].asJsonArray }.map { it.asJsonObject }
                .firstOrNull {
                    it["vehiclejourney"]?.asJsonObject?.get("line")?.asJsonObject?.get("id")?.asString == request.query["lineId"] &&
                        it["start"].asJsonObject["id"].asString == request.query["stopPointId"] &&
                        it["end"].asJsonObject["id"].asString == request.query["toStopPointId"]
                } ?: return@route server.error(404, "NO_SCHEDULE", "No departure of this line at this stop")
            val asked = request.query["startDateTime"]?.let { runCatching { OffsetDateTime.parse(it.replace(' ', '+'), dates) }.getOrNull() } ?: OffsetDateTime.now()
            val shift = Duration.between(OffsetDateTime.parse(path["startDateTimeIso8601"].asString, dates), nextMinute(asked))
            server.json(200, JsonObject().apply {
                addProperty("departureDateTime", moved(path["startDateTimeIso8601"].asString, shift, asked))
                addProperty("arrivalDateTime", moved(path["arrivalDateTimeIso8601"].asString, shift, asked))
                addProperty("departureRealTime", true)
                addProperty("arrivalRealTime", false)
                addProperty("vehicleJourneyId", path["vehiclejourney"].asJsonObject["id"].asString)
            }.toString())
        }

        server.route("DELETE", "/InstantCore/v3/networks/(\\d+)/journeys/history") {
            server.json(200, "{}")
        }
    }

    private val dates = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[.SSS]Z")
    private val answerDates = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    /** The first whole minute at or after [time]. */
    private fun nextMinute(time: OffsetDateTime): OffsetDateTime = time.plusSeconds(59).truncatedTo(ChronoUnit.MINUTES)

    /** The date [text] of the data moved by [shift], written in the offset of the time [asked]. */
    private fun moved(text: String, shift: Duration, asked: OffsetDateTime): String =
        OffsetDateTime.parse(text, dates).plus(shift).atZoneSameInstant(asked.offset).format(answerDates)

    /** The groups of journeys.json whose journeys join the request's places, at the requested time. */
    private fun journeys(server: StandInServer, body: JsonObject): StandInServer.Response {
        val data = JsonParser.parseString(server.dataFile("trips", "journeys.json")!!.readText()).asJsonObject
        val near = data["nearMeters"].asDouble
        fun end(journey: JsonObject, first: Boolean) = journey["paths"].asJsonArray.let { if (first) it.first() else it.last() }
            .asJsonObject[if (first) "start" else "end"].asJsonObject
        fun joins(place: JsonObject, request: JsonElement) = request.asJsonObject.let {
            meters(place["lat"].asDouble, place["lon"].asDouble, it["latitude"].asDouble, it["longitude"].asDouble) <= near
        }
        val groups = data["groups"].asJsonArray.map { it.asJsonObject }.mapNotNull { group ->
            val found = group["journeys"].asJsonArray.map { it.asJsonObject }
                .filter { joins(end(it, true), body["from"]) && joins(end(it, false), body["to"]) }
            found.takeIf { it.isNotEmpty() }?.let { group to it }
        }
        if (groups.isEmpty()) return server.error(404, "NO_JOURNEY", "No journey joins these places")

        // All the journeys found move by the same time: the first leaves at the departure asked
        // (the next minute), or the last arrives by the arrival asked.
        val all = groups.flatMap { it.second }
        val arrivalBy = body["dateArrivalBy"]?.takeIf { it.isJsonPrimitive }?.asString
        val asked = (arrivalBy ?: body["dateDepartureAt"]?.takeIf { it.isJsonPrimitive }?.asString)
            ?.let { OffsetDateTime.parse(it, dates) } ?: OffsetDateTime.now()
        val shift = if (arrivalBy != null) {
            Duration.between(all.maxOf { OffsetDateTime.parse(it["arrivalDateTimeIso8601"].asString, dates) }, asked.truncatedTo(ChronoUnit.MINUTES))
        } else {
            Duration.between(all.minOf { OffsetDateTime.parse(it["realStartDateTimeIso8601"].asString, dates) }, nextMinute(asked))
        }
        fun fit(element: JsonElement): Unit = when {
            element.isJsonArray -> element.asJsonArray.forEach(::fit)
            element.isJsonObject -> element.asJsonObject.entrySet().toList().forEach { (key, value) ->
                when {
                    key.endsWith("Iso8601") -> element.asJsonObject.addProperty(key, moved(value.asString, shift, asked))
                    // A logo given by its path on this server, as the backend gives a full URL.
                    key == "logoUrl" && !value.asString.startsWith("http") -> element.asJsonObject.addProperty(key, server.url + value.asString)
                    else -> fit(value)
                }
            }
            else -> Unit
        }
        val answer = JsonObject().apply {
            addProperty("estimatedResults", false)
            add("header", JsonObject().apply { addProperty("text", "${end(all.first(), true)["name"].asString} - ${end(all.first(), false)["name"].asString}") })
            add("errors", JsonArray())
            add("groups", JsonArray().apply {
                groups.forEachIndexed { index, (group, found) ->
                    add(JsonObject().apply {
                        addProperty("name", group["name"].asString)
                        addProperty("display", true)
                        group["information"]?.let { add("information", it) }
                        add("errors", JsonArray())
                        add("results", JsonObject().apply {
                            addProperty("journeys_id", "R${index + 1}")
                            add("nextStartDateIso8601", group["nextStartDateIso8601"])
                            add("previousArrivalDateIso8601", group["previousArrivalDateIso8601"])
                            add("from", end(found.first(), true).deepCopy().apply { addProperty("type", "STOPPOINT") })
                            add("to", end(found.first(), false).deepCopy().apply { addProperty("type", "STOPPOINT") })
                            add("journeys", JsonArray().apply { found.forEach { add(it) } })
                        })
                    })
                }
            })
        }
        fit(answer)
        return server.json(200, answer.toString())
    }

    /** The distance in metres between two points (equirectangular, close enough within a town). */
    private fun meters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val x = Math.toRadians(lon2 - lon1) * Math.cos(Math.toRadians((lat1 + lat2) / 2))
        val y = Math.toRadians(lat2 - lat1)
        return Math.sqrt(x * x + y * y) * 6_371_000
    }
}
