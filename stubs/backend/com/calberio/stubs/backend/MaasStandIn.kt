package com.calberio.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * STAND-IN, not part of the app: the MaaS part's answers of the stand-in server ([StandInServer]),
 * under /maas/api/v1/networks/{id}/ (every path there needs a signed-in user's token, see
 * [StandInServer.userOnlyPaths]). GETs are plain data files under data/maas/; this adds the POST
 * searches (answered from the data files of the same path; a QR code's by the vehicles that bear it),
 * the bookings (all in bookings.json, their dates moved by the time from its `now` to this minute, plus
 * those booked here: by statuses, by page, one) and the cancellation. A booking with a provider whose
 * terms a test left unsigned ([unsignedTerms]) fails with 476, as the backend answers it.
 * A booking is never paid for here: a booking request is answered as REQUESTED, to be confirmed by
 * the provider, which never happens unless a test marks its id paid ([StandInServer.setPaid]).
 */
object MaasStandIn : PartStandIn {

    private const val BASE = "/maas/api/v1/networks/(\\d+)"

    /** Statuses of the past bookings; the others are active. */
    private val PAST = setOf("PAST", "CANCELED")

    /** Providers linked through this server since it started. */
    private val linked: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Providers whose terms of use a test left unsigned: a booking with them fails with 476 and the terms' URL. */
    val unsignedTerms: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Bookings made through this server since it started. */
    private val booked = java.util.concurrent.CopyOnWriteArrayList<JsonObject>()

    private val dates = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")

    /** The bookings of the data file, moved from its `now` to this minute, and those booked, paid ones CONFIRMED. */
    private fun bookings(server: StandInServer, network: String): List<JsonObject> {
        val file = server.dataFile("maas", "maas/api/v1/networks/$network/bookings.json") ?: return booked
        val data = JsonParser.parseString(file.readText()).asJsonObject
        val shift = java.time.Duration.between(java.time.OffsetDateTime.parse(data["now"].asString, dates),
            java.time.OffsetDateTime.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES))
        val stored = data.getAsJsonArray("bookings").map { it.asJsonObject }.onEach { booking ->
            for (key in listOf("startDate", "endDate")) booking[key]?.let { booking.addProperty(key, java.time.OffsetDateTime.parse(it.asString, dates).plus(shift).format(dates)) }
        }
        return (stored + booked).map { booking ->
            booking.deepCopy().apply {
                if (get("status")?.asString == "REQUESTED" && server.isPaid(get("id").asString)) addProperty("status", "CONFIRMED")
            }
        }
    }

    private fun bookingsList(server: StandInServer, network: String, status: (String) -> Boolean) =
        server.json(200, JsonObject().apply {
            add("bookings", JsonArray().apply { bookings(server, network).filter { status(it.get("status").asString) }.forEach { add(it) } })
        }.toString())

    override fun register(server: StandInServer) {
        registerTod(server)
        // Searches: the answer of the data file named like the path.
        for (search in listOf("carsharingstations/search", "search/tod", "search", "taxi/search", "ridesharing/search")) {
            server.route("POST", "$BASE/$search") { request ->
                server.dataFile("maas", "maas/api/v1/networks/${request.groups[0]}/$search.json")
                    ?.let { StandInServer.Response(200, it.readText()) }
                    ?: server.error(404, "NOT_FOUND", "No stand-in answer for POST ${request.path}")
            }
        }
        // A QR code's search: the vehicles of qrcode/vehicles.json that bear the code sent.
        server.route("POST", "$BASE/qrcode/search") { request ->
            val code = request.fields()["qrCode"]
            val vehicles = server.dataFile("maas", "maas/api/v1/networks/${request.groups[0]}/qrcode/vehicles.json")
                ?.let { JsonParser.parseString(it.readText()).asJsonArray.map { v -> v.asJsonObject } }.orEmpty()
                .filter { it["qrCode"]?.asString == code }
            if (vehicles.isEmpty()) server.error(404, "NOT_FOUND", "No vehicle bears this QR code")
            else server.json(200, JsonObject().apply { add("vehicles", JsonArray().apply { vehicles.forEach { add(it) } }) }.toString())
        }
        linked.clear()
        // Provider accounts: a login form's credentials (one of the provider's accounts.json), an
        // OAuth code or SMS code (any non-empty one) link the provider; the token's deletion unlinks it.
        server.route("POST", "$BASE/providers/([^/]+)/basic/token") { request ->
            val (network, provider) = request.groups
            val fields = request.fields()
            val accounts = server.dataFile("maas", "maas/api/v1/networks/$network/providers/$provider/accounts.json")
                ?.let { JsonParser.parseString(it.readText()).asJsonArray.map { a -> a.asJsonObject } }.orEmpty()
            if (accounts.any { it["username"].asString == fields["username"] && it["password"].asString == fields["password"] }) {
                linked += provider
                StandInServer.Response(204)
            } else server.error(403, "PROVIDER_LOGIN_REFUSED")
        }
        server.route("GET", "$BASE/providers/([^/]+)/oauth/token") { request ->
            if (request.query["code"].isNullOrEmpty()) server.error(400, "NO_CODE")
            else StandInServer.Response(204).also { linked += request.groups[1] }
        }
        server.route("DELETE", "$BASE/providers/([^/]+)/oauth/token") { request ->
            StandInServer.Response(204).also { linked -= request.groups[1] }
        }
        server.route("GET", "$BASE/providers/([^/]+)/oauth/authorize") { StandInServer.Response(204) }
        server.route("POST", "$BASE/providers/([^/]+)/user") { StandInServer.Response(204) }
        // The services, each provider connected once linked here.
        server.route("GET", "$BASE/services(/highlight|/details/[^/]+)?") { request ->
            val file = server.dataFile("maas", "maas/api/v1/networks/${request.groups[0]}/services${request.groups[1]}.json")
                ?: return@route server.error(404, "NOT_FOUND")
            val json = JsonParser.parseString(file.readText()).asJsonObject
            val providers = json.getAsJsonArray("providers")?.map { it.asJsonObject } ?: listOf(json)
            providers.filter { it["id"]?.asString in linked }.forEach { it.add("status", JsonParser.parseString("""{"connected":true}""")) }
            server.json(200, json.toString())
        }
        booked.clear()
        // Booking requests: accepted, waiting for the provider; a car booking joins the user's bookings.
        server.route("POST", "$BASE/bookings(?:/(taxi|tod|virtual-tod))?") { request ->
            val kind = request.groups.getOrNull(1).orEmpty()
            request.fields()["provider"]?.takeIf { it in unsignedTerms }?.let { provider ->
                return@route server.json(476, """{"status":476,"error":"TOU_NOT_ACCEPTED","message":"Terms of use not accepted","data":{"url":"${server.url}terms/$provider"}}""")
            }
            val id = "BOOKING-" + (100 + server.log.size)
            val booking = JsonObject().apply {
                addProperty("bookingId", id)
                addProperty("status", if (server.isPaid(id)) "CONFIRMED" else "REQUESTED")
            }
            if (kind.isEmpty()) {
                val fields = request.fields()
                booked += JsonObject().apply {
                    addProperty("id", id)
                    addProperty("provider", fields["provider"])
                    addProperty("mode", "CAR")
                    addProperty("status", "REQUESTED")
                    addProperty("startDate", fields["startDate"])
                    fields["endDate"]?.let { addProperty("endDate", it) }
                }
            }
            server.json(200, if (kind == "tod" || kind == "virtual-tod") "[$booking]" else booking.toString())
        }
        // The user's bookings: those of the given statuses (all values of the repeated parameter), or a
        // page of the active or past ones (pages from 1, of the size asked).
        server.route("GET", "$BASE/bookings") { request ->
            val statuses = request.queryValues("statuses")
            bookingsList(server, request.groups[0]) { statuses.isEmpty() || it in statuses }
        }
        server.route("GET", "$BASE/bookings/(active|past)") { request ->
            val page = request.query["page"]?.toIntOrNull() ?: 1
            val size = request.query["pageSize"]?.toIntOrNull() ?: 20
            val past = request.groups[1] == "past"
            val all = bookings(server, request.groups[0]).filter { (it.get("status").asString in PAST) == past }
            val pageItems = all.drop((page - 1) * size).take(size)
            server.json(200, JsonObject().apply { add("bookings", JsonArray().apply { pageItems.forEach { add(it) } }) }.toString())
        }
        // One booking; one still REQUESTED is CONFIRMED once a test marks its id paid.
        server.route("GET", "$BASE/bookings/([^/]+)/([^/]+)") { request ->
            val (network, provider, id) = request.groups
            bookings(server, network).firstOrNull { it.get("id").asString == id && it.get("provider")?.asString == provider }
                ?.let { server.json(200, it.toString()) }
                ?: server.error(404, "NOT_FOUND", "No booking $id at $provider")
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
