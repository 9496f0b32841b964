package com.calberio.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * STAND-IN, not part of the app: the home part's answers of the stand-in server ([StandInServer]),
 * the proximity ("around me") backend. The places, zones, points and shapes of a network are the
 * data file data/home/InstantCore/v3/networks/<id>/proximities-all.json.
 * - proximities?latLon=lat,lon&limit=n: the places sorted by distance (metres) from latLon, each
 *   with its distance, at most n; the zones and shapes as they are.
 * - proximities/points?latLon=..|bounds=a;b;c;d: the points within 1 km of latLon, or inside
 *   the box of the bounds corners, or all of them with neither; at most "limit".
 */
object HomeStandIn : PartStandIn {

    private const val AROUND_METRES = 1000

    override fun register(server: StandInServer) {
        server.route("GET", "/InstantCore/v3/networks/(\\d+)/proximities") { request ->
            val all = data(server, request.groups[0]) ?: return@route server.error(404, "UNKNOWN_NETWORK")
            val origin = request.query["latLon"]?.toLatLon()
            val places = all.getAsJsonArray("places").map { it.asJsonObject }
                .onEach { place -> origin?.let { place.addProperty("distance", distance(it, place.latLon()).roundToInt()) } }
                .sortedBy { it["distance"]?.asInt ?: 0 }
                .take(request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
            server.json(200, JsonObject().apply {
                add("places", JsonArray().apply { places.forEach { add(it) } })
                add("zones", all["zones"] ?: JsonArray())
                add("shapes", all["shapes"] ?: JsonArray())
            }.toString())
        }
        server.route("GET", "/InstantCore/v3/networks/(\\d+)/proximities/points") { request ->
            val all = data(server, request.groups[0]) ?: return@route server.error(404, "UNKNOWN_NETWORK")
            val origin = request.query["latLon"]?.toLatLon()
            val corners = request.query["bounds"]?.split(';')?.map { it.toLatLon() }
            val points = all.getAsJsonArray("points").map { it.asJsonObject }.filter { point ->
                val at = point.latLon()
                when {
                    origin != null -> distance(origin, at) <= AROUND_METRES
                    corners != null && corners.size >= 2 ->
                        at.first in corners.minOf { it.first }..corners.maxOf { it.first } &&
                            at.second in corners.minOf { it.second }..corners.maxOf { it.second }
                    else -> true
                }
            }.take(request.query["limit"]?.toIntOrNull() ?: Int.MAX_VALUE)
            server.json(200, JsonObject().apply {
                add("points", JsonArray().apply { points.forEach { add(it) } })
                add("shapes", all["shapes"] ?: JsonArray())
            }.toString())
        }
    }

    private fun data(server: StandInServer, networkId: String): JsonObject? =
        server.dataFile("home", "InstantCore/v3/networks/$networkId/proximities-all.json")
            ?.let { JsonParser.parseString(it.readText()).asJsonObject }

    private fun String.toLatLon(): Pair<Double, Double> = split(',').let { it[0].toDouble() to it[1].toDouble() }

    private fun JsonObject.latLon() = this["lat"].asDouble to this["lon"].asDouble

    /** Great-circle distance in metres. */
    private fun distance(a: Pair<Double, Double>, b: Pair<Double, Double>): Double {
        val dLat = Math.toRadians(b.first - a.first)
        val dLon = Math.toRadians(b.second - a.second)
        val h = sin(dLat / 2) * sin(dLat / 2) +
            cos(Math.toRadians(a.first)) * cos(Math.toRadians(b.first)) * sin(dLon / 2) * sin(dLon / 2)
        return 6_371_000.0 * 2 * atan2(sqrt(h), sqrt(1 - h))
    }
}
