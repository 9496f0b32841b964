/*
 * register reads the clients and users files once and copies the first client's id and secret into
 * the secrets.keycloak system properties. It then adds the push-token, timesheet and token routes.
 * A refresh token sent with a known client is removed from the server's map when used, so it works
 * only once, and a user gets a new refresh token with each access token.
 */
package com.calberio.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * STAND-IN, not part of the app: the base-data part's answers of the stand-in server
 * ([StandInServer]): the sign-in token endpoint (Keycloak style) of /auth/networks/{id}/token.
 * It accepts the app clients of data/base-data/auth/clients.json (grant client_credentials), the
 * users of data/base-data/auth/users.json (grant password) and the refresh tokens it issued
 * (grant refresh_token); it refuses anything else with 401 invalid_grant. The device's push token
 * is taken (PUT /User/v1/networks/{id}/users/me/pushtoken, signed-in users only) and kept in
 * [pushTokens]. The bookable times of a transport-on-demand line are the entries of its
 * tod/timesheet.json whose day is one of the dates asked and whose points are the ones asked. The
 * network configuration, layouts, disruption boards, line directions and on-demand zones are plain
 * data files under data/base-data/InstantCore/v3/.
 */
object BaseDataStandIn : PartStandIn {

    /** The push tokens received, by the access token that sent them. */
    val pushTokens: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()

    override fun register(server: StandInServer) {
        val clients = server.dataFile("base-data", "auth/clients.json")!!.let { JsonParser.parseString(it.readText()).asJsonArray }
        val users = server.dataFile("base-data", "auth/users.json")!!.let { JsonParser.parseString(it.readText()).asJsonArray }
        clients.firstOrNull()?.asJsonObject?.let {
            System.setProperty("secrets.keycloakClientId", it["clientId"].asString)
            System.setProperty("secrets.keycloakClientSecret", it["clientSecret"].asString)
        }

        server.route("PUT", "/User/v1/networks/(\\d+)/users/me/pushtoken") { request ->
            val token = request.fields()["token"]
            if (token.isNullOrBlank()) {
                server.error(400, "MISSING_TOKEN")
            } else {
                pushTokens[request.headers["authorization"].orEmpty().substringAfter(' ')] = token
                StandInServer.Response(204)
            }
        }

        server.route("GET", "/InstantCore/v3/networks/(\\d+)/lines/([^/]+)/tod/timesheet") { request ->
            val days = request.query["dates"].orEmpty().split(',').filter { it.isNotBlank() }.map { it.take(10) }.toSet()
            val entries = server.dataFile("base-data", "InstantCore/v3/networks/${request.groups[0]}/lines/${request.groups[1]}/tod/timesheet.json")
                ?.let { JsonParser.parseString(it.readText()).asJsonArray }
                ?: return@route server.error(404, "UNKNOWN_LINE")
            val answer = JsonArray()
            entries.map { it.asJsonObject }.filter {
                it["departureAt"].asString.take(10) in days &&
                    it["pickupPointId"].asString == request.query["pickupPointId"] &&
                    it["dropOffPointId"].asString == request.query["dropOffPointId"]
            }.forEach(answer::add)
            server.json(200, answer.toString())
        }

        server.route("POST", "/auth/networks/(\\d+)/token") { request ->
            val fields = request.fields()
            val clientKnown = clients.any {
                val client = it.asJsonObject
                client["clientId"].asString == fields["client_id"] && client["clientSecret"].asString == fields["client_secret"]
            }
            val owner: String? = when (fields["grant_type"]) {
                "client_credentials" -> if (clientKnown) "client:${fields["client_id"]}" else null
                "password" -> users.firstOrNull {
                    val user = it.asJsonObject
                    user["username"].asString == fields["username"] && user["password"].asString == fields["password"]
                }?.let { "user:${fields["username"]}" }
                "refresh_token" -> if (clientKnown) server.refreshTokens.remove(fields["refresh_token"]) else null
                else -> null
            }
            if (owner == null) {
                server.json(401, JsonObject().apply { addProperty("error", "invalid_grant") }.toString())
            } else {
                server.json(200, JsonObject().apply {
                    addProperty("access_token", server.issueAccessToken())
                    addProperty("token_type", "Bearer")
                    addProperty("expires_in", 300)
                    if (owner.startsWith("user:")) addProperty("refresh_token", server.issueRefreshToken(owner))
                }.toString())
            }
        }
    }
}
