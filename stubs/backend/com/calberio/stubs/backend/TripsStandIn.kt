package com.calberio.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * STAND-IN, not part of the app: the trips part's answers of the stand-in server
 * ([StandInServer]): place search (GET .../networks/{id}/places, the places of
 * data/trips/places.json whose label contains the searched text, at most `limit`), journey search
 * (POST .../networks/{id}/journeys, data/trips/journeys.json for any request that names an origin
 * and a destination, else an answer with a journey error) and the deletion of the journey history.
 * Place history, reverse geocoding and the schedules, history and report of journeys are plain data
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
                StandInServer.Response(200, server.dataFile("trips", "journeys.json")!!.readText())
            }
        }

        server.route("DELETE", "/InstantCore/v3/networks/(\\d+)/journeys/history") {
            server.json(200, "{}")
        }
    }
}
