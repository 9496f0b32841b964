package com.calberio.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.Normalizer

/**
 * STAND-IN, not part of the app: the network part's answers of the stand-in server
 * ([StandInServer]). Lines, next departures and disruptions are plain data files under
 * data/network/InstantCore/; the searches by name (stop areas of InstantCore v2, localities of v3)
 * filter the data file on the request's "name" or "search" parameter (accents and case ignored)
 * and keep at most "limit" results.
 */
object NetworkStandIn : PartStandIn {

    override fun register(server: StandInServer) {
        server.route("GET", "/InstantCore/v2/networks/(\\d+)/stopareas") { request ->
            search(server, "InstantCore/v2/networks/${request.groups[0]}/stopareas-all.json", "stopareas",
                request.query["name"], null)
        }
        server.route("GET", "/InstantCore/v3/networks/(\\d+)/localities") { request ->
            search(server, "InstantCore/v3/networks/${request.groups[0]}/localities.json", "localities",
                request.query["search"], request.query["limit"]?.toIntOrNull())
        }
    }

    private fun search(server: StandInServer, file: String, field: String, text: String?, limit: Int?): StandInServer.Response {
        val data = server.dataFile("network", file) ?: return server.error(404, "UNKNOWN_NETWORK")
        val all = JsonParser.parseString(data.readText()).asJsonObject[field].asJsonArray
        val wanted = text?.let(::normalize).orEmpty()
        val found = JsonArray()
        all.map { it.asJsonObject }
            .filter { wanted.isEmpty() || normalize(it["name"].asString).contains(wanted) }
            .take(limit ?: Int.MAX_VALUE)
            .forEach(found::add)
        return server.json(200, JsonObject().apply { add(field, found) }.toString())
    }

    private fun normalize(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "").lowercase().trim()
}
