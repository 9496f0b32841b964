package com.calberio.stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * STAND-IN, not part of the app: the MaaS part's answers of the stand-in server ([StandInServer]),
 * under /maas/api/v1/networks/{id}/ (every path there needs a signed-in user's token, see
 * [StandInServer.userOnlyPaths]). GETs are plain data files under data/maas/; this adds the POST
 * searches (answered from the data files of the same path), the bookings and the cancellation.
 * A booking is never paid for here: a booking request is answered as REQUESTED, to be confirmed by
 * the provider, which never happens unless a test marks its id paid ([StandInServer.setPaid]).
 */
object MaasStandIn : PartStandIn {

    private const val BASE = "/maas/api/v1/networks/(\\d+)"

    override fun register(server: StandInServer) {
        registerTod(server)
        // Searches: the answer of the data file named like the path.
        for (search in listOf("carsharingstations/search", "search/tod", "search", "taxi/search", "ridesharing/search", "qrcode/search")) {
            server.route("POST", "$BASE/$search") { request ->
                server.dataFile("maas", "maas/api/v1/networks/${request.groups[0]}/$search.json")
                    ?.let { StandInServer.Response(200, it.readText()) }
                    ?: server.error(404, "NOT_FOUND", "No stand-in answer for POST ${request.path}")
            }
        }
        // Booking requests: accepted, waiting for the provider.
        server.route("POST", "$BASE/bookings(?:/(taxi|tod|virtual-tod))?") { request ->
            val kind = request.groups.getOrNull(1).orEmpty()
            val id = "BOOKING-" + (server.log.size + 1)
            val booking = JsonObject().apply {
                addProperty("bookingId", id)
                addProperty("status", if (server.isPaid(id)) "CONFIRMED" else "REQUESTED")
            }
            server.json(200, if (kind == "tod" || kind == "virtual-tod") "[$booking]" else booking.toString())
        }
        // One booking: its data file; a booking still REQUESTED there is CONFIRMED once a test marks its id paid.
        server.route("GET", "$BASE/bookings/([^/]+)/([^/]+)") { request ->
            val (network, provider, id) = request.groups
            server.dataFile("maas", "maas/api/v1/networks/$network/bookings/$provider/$id.json")?.let { file ->
                val booking = JsonParser.parseString(file.readText()).asJsonObject
                if (booking.get("status")?.asString == "REQUESTED" && server.isPaid(id)) booking.addProperty("status", "CONFIRMED")
                server.json(200, booking.toString())
            } ?: server.error(404, "NOT_FOUND", "No booking $id at $provider")
        }
        // Cancellation of a booking.
        server.route("DELETE", "$BASE/bookings/([^/]+)/([^/]+)") { _ ->
            StandInServer.Response(204)
        }
    }

    // TOD (on-demand transport), answered from data/maas/tod/ and registered first: the on-demand
    // lines, the quotes found for each requested time, and a booking of quotes with its detail.
    private val todQuotes = java.util.concurrent.ConcurrentHashMap<String, JsonObject>()
    private val todBookings = java.util.concurrent.ConcurrentHashMap<String, List<JsonObject>>()

    private fun registerTod(server: StandInServer) {
        val dates = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        // Lines of the on-demand mode come from tod/lines.json; the request of any other mode is
        // answered by the lines data file of the server's data folders, as without this route.
        server.route("GET", "/InstantCore/v3/networks/(\\d+)/lines") { request ->
            val file = if (request.query["modes"] == "TOD") server.dataFile("maas", "tod/lines.json")
            else server.dataDir.listFiles().orEmpty().sortedBy { it.name }
                .firstNotNullOfOrNull { server.dataFile(it.name, "InstantCore/v3/networks/${request.groups[0]}/lines.json") }
            file?.let { server.json(200, it.readText()) } ?: server.error(404, "NOT_FOUND")
        }
        // Per requested pickup time, the quotes of tod/quotes.json, shifted from that time and
        // between the request's places.
        server.route("POST", "$BASE/search/tod") { request ->
            val body = JsonParser.parseString(request.body).asJsonObject
            val offers = JsonParser.parseString(server.dataFile("maas", "tod/quotes.json")!!.readText()).asJsonObject
            val searchId = "TOD-SEARCH-" + (server.log.size + 1)
            val trips = com.google.gson.JsonArray()
            body["pickupDates"].asJsonArray.forEachIndexed { index, date ->
                val time = java.time.OffsetDateTime.parse(date.asString, dates)
                val quotes = com.google.gson.JsonArray()
                offers["quotes"].asJsonArray.map { it.asJsonObject }.forEachIndexed { rank, offer ->
                    val pickup = time.plusMinutes(offer["pickupAfterMinutes"].asLong)
                    val quote = JsonObject().apply {
                        addProperty("searchId", searchId)
                        addProperty("quoteId", "$searchId-$index-$rank")
                        addProperty("pickupTime", pickup.format(dates))
                        addProperty("dropoffTime", pickup.plusMinutes(offer["rideMinutes"].asLong).format(dates))
                        for (end in listOf("from" to "pickupLocation", "to" to "dropoffLocation")) {
                            add(end.second, JsonObject().apply { add("label", body[end.first].asJsonObject["address"].asJsonObject["label"]) })
                        }
                        add("walkMinutesToPickup", offer["walkMinutesToPickup"])
                        add("walkMinutesAfterDropoff", offer["walkMinutesAfterDropoff"])
                    }
                    todQuotes[quote["quoteId"].asString] = quote
                    quotes.add(quote)
                }
                trips.add(JsonObject().apply {
                    add("provider", offers["provider"])
                    addProperty("pickupTime", time.format(dates))
                    add("actions", com.google.gson.JsonArray())
                    add("quotes", quotes)
                })
            }
            server.json(200, JsonObject().apply { add("messages", com.google.gson.JsonArray()); add("todTrips", trips) }.toString())
        }
        // A booking of quotes found before: requested, to be confirmed by the provider.
        server.route("POST", "$BASE/bookings/tod") { request ->
            val quotes = JsonParser.parseString(request.body).asJsonObject["bookings"].asJsonArray
                .map { todQuotes[it.asJsonObject["quoteId"].asString] ?: return@route server.error(400, "QUOTE_NOT_FOUND") }
            val id = "TOD-" + (server.log.size + 1)
            todBookings[id] = quotes
            server.json(200, "[{\"bookingId\":\"$id\",\"status\":\"REQUESTED\"}]")
        }
        // The detail of such a booking, from its first quote; CONFIRMED once a test marks it paid.
        server.route("GET", "$BASE/bookings/([^/]+)/(TOD-\\d+)") { request ->
            val (_, provider, id) = request.groups
            val quote = todBookings[id]?.first() ?: return@route server.error(404, "NOT_FOUND", "No booking $id")
            server.json(200, JsonObject().apply {
                addProperty("id", id)
                addProperty("provider", provider)
                addProperty("mode", "TOD")
                addProperty("status", if (server.isPaid(id)) "CONFIRMED" else "REQUESTED")
                add("startDate", quote["pickupTime"])
                add("endDate", quote["dropoffTime"])
                add("startLocation", quote["pickupLocation"])
                add("endLocation", quote["dropoffLocation"])
            }.toString())
        }
    }
}
