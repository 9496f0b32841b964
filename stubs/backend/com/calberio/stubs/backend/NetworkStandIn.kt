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
 * and keep at most "limit" results; the lines of InstantCore v1 keep those of the "mode" parameter
 * (modes joined with '|'), and those of a locality ("localityId"); the next departures at a stop
 * area (or at the stop area of a line's stop point) keep the requested line and direction (an empty one keeps all); the
 * disruptions of a line are those that the disruptions board gives it. Traffic alert subscribers (InstantCore/v3/alerting/...) are
 * kept in memory while the server runs: one subscriber per device, one subscription per line. The network plans of a source
 * (InstantCore v3 maps) link to their files under data/network/plans/, which it serves at its own address.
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
        server.route("GET", "/InstantCore/v1/networks/(\\d+)/lines") { request ->
            val data = server.dataFile("network", "InstantCore/v1/networks/${request.groups[0]}/lines.json")
                ?: return@route server.error(404, "UNKNOWN_NETWORK")
            val modes = request.query["mode"]?.split("|")?.filter { it.isNotEmpty() }.orEmpty()
            val lines = JsonArray()
            JsonParser.parseString(data.readText()).asJsonObject["lines"].asJsonArray
                .filter { modes.isEmpty() || it.asJsonObject["mode"]?.asString in modes }
                .forEach(lines::add)
            server.json(200, JsonObject().apply { add("lines", lines) }.toString())
        }
        server.route("GET", "/InstantCore/v1/networks/(\\d+)/lines/disruptions") { request ->
            val locality = request.query["localityId"]
            val data = server.dataFile("network", "InstantCore/v1/networks/${request.groups[0]}/lines.json")
                ?: return@route server.error(404, "UNKNOWN_NETWORK")
            val lines = JsonArray()
            JsonParser.parseString(data.readText()).asJsonObject["lines"].asJsonArray
                .filter { line -> locality == null || line.asJsonObject["localities"]?.asJsonArray?.any { it.asString == locality } == true }
                .forEach(lines::add)
            server.json(200, JsonObject().apply { add("lines", lines); add("disruptions", JsonArray()) }.toString())
        }
        server.route("GET", "/InstantCore/v1/networks/(\\d+)/stopareas/([^/]+)/schedules") { request ->
            schedules(server, request.groups[0], request.groups[1], null, request.query["direction"])
        }
        server.route("GET", "/InstantCore/v1/networks/(\\d+)/lines/([^/]+)/stopareas/([^/]+)/schedules") { request ->
            schedules(server, request.groups[0], request.groups[2], request.groups[1], request.query["direction"])
        }
        server.route("GET", "/InstantCore/v1/networks/(\\d+)/lines/([^/]+)/stoppoints/([^/]+)/schedules") { request ->
            val (network, line, stopPoint) = request.groups
            val directions = server.dataFile("base-data", "InstantCore/v3/networks/$network/lines/$line/directions@stopPoints=true.json")
                ?: server.dataFile("network", "InstantCore/v3/networks/$network/lines/$line/directions@stopPoints=true.json")
                ?: return@route server.error(404, "UNKNOWN_LINE")
            val stopArea = JsonParser.parseString(directions.readText()).asJsonObject["directions"].asJsonArray
                .flatMap { it.asJsonObject["stopPoints"]?.asJsonArray?.map { point -> point.asJsonObject }.orEmpty() }
                .firstOrNull { it["id"]?.asString == stopPoint }?.getAsJsonObject("stopArea")?.get("id")?.asString
                ?: return@route server.error(404, "UNKNOWN_STOP_POINT")
            schedules(server, network, stopArea, line, request.query["direction"])
        }
        server.route("GET", "/InstantCore/v1/networks/(\\d+)/disruptions/lines/([^/]+)") { request ->
            val (network, line) = request.groups
            val lineIds = if (line == "sorted") request.query["lineIds"].orEmpty().split("|") else listOf(line)
            lineDisruptions(server, network, lineIds)
        }
        server.route("GET", "/InstantCore/v3/networks/(\\d+)/maps") { request ->
            val data = server.dataFile("network", "InstantCore/v3/networks/${request.groups[0]}/maps@source=${request.query["source"]}.json")
                ?: return@route server.error(404, "UNKNOWN_SOURCE")
            val answer = JsonParser.parseString(data.readText()).asJsonObject
            answer["maps"].asJsonArray.map { it.asJsonObject }
                .forEach { it.addProperty("link", java.net.URI(server.url).resolve(it["link"].asString).toString()) }
            server.json(200, answer.toString())
        }
        server.route("GET", "/plans/([^/]+)") { request ->
            server.dataFile("network", "plans/${request.groups[0]}")?.let { StandInServer.Response(200, it.readText(), "application/pdf") }
                ?: server.error(404, "UNKNOWN_PLAN")
        }
        registerAlerting(server)
    }

    /**
     * The disruptions of the lines [lineIds], in progress and to come, as the lines of the
     * disruptions board list them (their "currents" and "futures" disruption ids).
     */
    private fun lineDisruptions(server: StandInServer, network: String, lineIds: List<String>): StandInServer.Response {
        val data = server.dataFile("network", "InstantCore/v1/networks/$network/disruptions/boards/lines.json")
            ?: return server.error(404, "UNKNOWN_NETWORK")
        val board = JsonParser.parseString(data.readText()).asJsonObject
        val byId = board["disruptions"].asJsonArray.associateBy { it.asJsonObject["id"].asString }
        val found = JsonArray()
        board["lines"].asJsonArray.map { it.asJsonObject }.filter { it["id"].asString in lineIds }.forEach { line ->
            val ids = { kind: String -> line.getAsJsonObject("disruptions")?.getAsJsonArray(kind)?.map { it.asJsonObject["id"].asString }.orEmpty() }
            val disruptions = { kind: String -> JsonArray().apply { ids(kind).mapNotNull(byId::get).forEach(::add) } }
            found.add(JsonObject().apply {
                add("line", line.deepCopy().apply { remove("disruptions") })
                add("currentDisruptions", disruptions("currents"))
                add("futureDisruptions", disruptions("futures"))
            })
        }
        return server.json(200, JsonObject().apply { add("disruptions", found) }.toString())
    }

    /**
     * The next departures at a stop area (its data file), of the line [lineId] only and towards
     * [direction] only when given.
     */
    private fun schedules(server: StandInServer, network: String, stopAreaId: String, lineId: String?, direction: String?): StandInServer.Response {
        val data = server.dataFile("network", "InstantCore/v1/networks/$network/stopareas/$stopAreaId/schedules.json")
            ?: return server.error(404, "UNKNOWN_STOP_AREA")
        val answer = JsonParser.parseString(data.readText()).asJsonObject
        answer["stopAreas"].asJsonArray.map { it.asJsonObject }.forEach { stopArea ->
            val lines = stopArea["lines"].asJsonArray
            lines.map { it }.filter { lineId != null && it.asJsonObject["line"].asJsonObject["id"].asString != lineId }.forEach { lines.remove(it) }
            lines.map { it.asJsonObject["directions"]?.asJsonArray }.forEach { directions ->
                directions?.map { it }?.filter { !direction.isNullOrEmpty() && it.asJsonObject["direction"].asJsonObject["direction"].asString != direction }
                    ?.forEach { directions.remove(it) }
            }
        }
        return server.json(200, answer.toString())
    }

    /** Alerting subscribers by id: each a JSON object {id, deviceToken, subscriptions: [...]}. */
    private val subscribers = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()

    private fun registerAlerting(server: StandInServer) {
        val base = "/InstantCore/v3/alerting/subscribers"
        server.route("POST", base) { request ->
            val subscriber = JsonObject().apply {
                addProperty("id", java.util.UUID.randomUUID().toString())
                request.fields()["deviceToken"]?.let { addProperty("deviceToken", it) }
                add("subscriptions", JsonArray())
            }
            subscribers[subscriber["id"].asString] = subscriber
            server.json(201, subscriber.toString())
        }
        server.route("GET", "$base/([^/]+)") { request -> subscriber(server, request.groups[0]) { it } }
        server.route("PUT", "$base/([^/]+)") { request ->
            subscriber(server, request.groups[0]) { it.apply { request.fields()["deviceToken"]?.let { token -> addProperty("deviceToken", token) } } }
        }
        server.route("DELETE", "$base/([^/]+)") { request ->
            if (subscribers.remove(request.groups[0]) == null) server.error(404, "UNKNOWN_SUBSCRIBER")
            else StandInServer.Response(204)
        }
        server.route("POST", "$base/([^/]+)/lines/([^/]+)") { request ->
            subscriber(server, request.groups[0]) { it.apply { putLine(this, request.groups[1], request.body) } }
        }
        server.route("PUT", "$base/([^/]+)/lines/([^/]+)") { request ->
            subscriber(server, request.groups[0]) { it.apply { putLine(this, request.groups[1], request.body) } }
        }
        server.route("DELETE", "$base/([^/]+)/lines/([^/]+)") { request ->
            subscriber(server, request.groups[0]) { it.apply { removeLine(this, request.groups[1]) } }
        }
        server.route("PATCH", "$base/([^/]+)/subscriptions") { request ->
            subscriber(server, request.groups[0]) { subscriber ->
                val status = request.query["status"]
                subscriber["subscriptions"].asJsonArray.map { it.asJsonObject }.forEach { line ->
                    if (status != null) line.addProperty("status", status)
                }
                val changes = runCatching { JsonParser.parseString(request.body).asJsonObject["subscriptions"].asJsonArray }.getOrNull()
                changes?.map { it.asJsonObject }?.forEach { change ->
                    val line = subscriber["subscriptions"].asJsonArray.map { it.asJsonObject }
                        .firstOrNull { it["lineId"]?.asString == change["lineId"]?.asString } ?: return@forEach
                    when (change["action"]?.asString) {
                        "ENABLE" -> line.addProperty("status", "ENABLED")
                        "DISABLE" -> line.addProperty("status", "DISABLED")
                    }
                }
                subscriber
            }
        }
        server.route("PUT", "$base/([^/]+)/subnetworks") { request -> subscriber(server, request.groups[0]) { it } }
    }

    private fun subscriber(server: StandInServer, id: String, change: (JsonObject) -> JsonObject): StandInServer.Response {
        val subscriber = subscribers[id] ?: return server.error(404, "UNKNOWN_SUBSCRIBER")
        return server.json(200, synchronized(subscriber) { change(subscriber) }.toString())
    }

    private fun putLine(subscriber: JsonObject, lineId: String, body: String) {
        removeLine(subscriber, lineId)
        val line = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()
        line.addProperty("lineId", lineId)
        line.remove("action")
        if (!line.has("type")) line.addProperty("type", "LINE")
        if (!line.has("status")) line.addProperty("status", "ENABLED")
        subscriber["subscriptions"].asJsonArray.add(line)
    }

    private fun removeLine(subscriber: JsonObject, lineId: String) {
        val subscriptions = subscriber["subscriptions"].asJsonArray
        subscriptions.map { it }.filter { it.asJsonObject["lineId"]?.asString == lineId }.forEach { subscriptions.remove(it) }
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
