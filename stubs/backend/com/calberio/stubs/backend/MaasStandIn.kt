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
}
