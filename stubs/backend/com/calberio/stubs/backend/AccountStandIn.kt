/*
 * register resets the wallets and accounts, loads accounts from the sign-in users file and reads
 * the one validation code. It then adds its routes to the server, with local helpers building the
 * JSON answers. Tokens issued at sign-in or registration are recorded in owners. The /me routes
 * find the account from the bearer token in the authorization header, so a profile is reachable
 * only with a token issued here. Accounts are numbered by the map's size at the moment each one is
 * added.
 */
package com.calberio.stubs.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.ConcurrentHashMap

/**
 * STAND-IN, not part of the app: the account part's answers of the stand-in server
 * ([StandInServer]) for the user-account backend (base url .../User/v1/):
 * sign-in with login and password (the users of data/base-data/auth/users.json and the accounts
 * created here), registration (refused for an e-mail already used), the registration code sent by
 * e-mail or SMS (the one code of data/account/validation.json is accepted), the signed-in user's
 * profile (with the account's number: its place in users.json, then in order of registration) and
 * its change (names, postal address), sign-out, the loyalty points of data/account/User/v1/users/loyalty/
 * (404 for an e-mail without a loyalty account), the password-reset e-mail (404 for an unknown account), the answers to ride-sharing
 * requests and the changes to the user's ride-sharing journeys (InstantCore: the journeys of
 * data/account/InstantCore/v1/networks/<id>/userjourneys.json with the sent statuses applied), and
 * joining a community (InstantUser: the communities of data/account/InstantUser/v1/communities/;
 * the code is sent only to an e-mail of the community's domain, and the code of validation.json
 * is the valid one), and the ride-sharing wallet (InstantUser: created on request, empty; a top-up
 * gives a payment page and credits nothing; a bank transfer is refused for want of an identity
 * document). Nothing is sent anywhere.
 */
object AccountStandIn : PartStandIn {

    private const val BASE = "/User/v1/users"

    /** Accounts by e-mail: id, password, first name, last name. */
    private val accounts = ConcurrentHashMap<String, Map<String, String?>>()

    /** The ride-sharing wallets by e-mail: their balance in cents. */
    private val wallets = ConcurrentHashMap<String, Int>()

    /** The account each access token issued here belongs to. */
    private val owners = ConcurrentHashMap<String, String>()

    override fun register(server: StandInServer) {
        wallets.clear()
        accounts.clear()
        // Signing in, registering and resetting a password happen before any user token exists.
        server.userOnlyPaths = server.userOnlyPaths.filterNot { it.pattern == "/User/.*" } + Regex("$BASE/me.*")
        server.dataFile("base-data", "auth/users.json")?.let { file ->
            JsonParser.parseString(file.readText()).asJsonArray.forEach {
                val user = it.asJsonObject
                accounts[user["username"].asString] = mapOf(
                    "id" to (accounts.size + 1).toString(),
                    "password" to user["password"].asString,
                    "firstName" to user["firstName"]?.asString,
                    "lastName" to user["lastName"]?.asString,
                )
            }
        }
        val validationCode = server.dataFile("account", "validation.json")!!
            .let { JsonParser.parseString(it.readText()).asJsonObject["code"].asString }

        fun tokens(email: String) = server.json(200, JsonObject().apply {
            val access = server.issueAccessToken()
            owners[access] = email
            addProperty("access_token", access)
            addProperty("refresh_token", server.issueRefreshToken("user:$email"))
            addProperty("token_type", "Bearer")
            addProperty("expires_in", 300)
        }.toString())

        // The answer to a ride-sharing request (ACCEPT or REFUSE) is taken as it comes.
        server.route("POST", "/InstantCore/v1/userjourneys/([^/]+)/requests/(ACCEPT|REFUSE)") { server.json(200, "{}") }

        // The user's journeys with the statuses of the sent changes (e.g. CANCELLED) applied.
        server.route("PUT", "/InstantCore/v1/networks/([0-9]+)/userjourneys") { request ->
            val file = server.dataFile("account", "InstantCore/v1/networks/${request.groups[0]}/userjourneys.json")
            if (file == null) {
                server.error(404, "NETWORK_NOT_FOUND")
            } else {
                val changes = JsonParser.parseString(request.body).asJsonArray
                    .associate { it.asJsonObject["id"].asString to it.asJsonObject["status"].asString }
                val journeys = JsonParser.parseString(file.readText()).asJsonArray
                journeys.forEach { journey ->
                    val item = journey.asJsonObject
                    changes[item["id"].asString]?.let { item.addProperty("status", it) }
                }
                server.json(200, journeys.toString())
            }
        }

        // The ride-sharing wallet (InstantUser): none until created; a top-up answers the payment
        // page and credits nothing (payment answers unpaid); a bank transfer needs an identity
        // document, which nobody has here. Errors carry the legacy {code, message} body.
        fun legacyError(status: Int, code: String) = server.json(status, JsonObject().apply {
            addProperty("code", code)
            addProperty("message", code)
        }.toString())
        fun wallet(amount: Int) = server.json(200, JsonObject().apply {
            addProperty("amount", amount)
            addProperty("freeAmount", 0)
        }.toString())
        server.route("GET", "/InstantUser/v1/users/([^/]+)/wallet") { request ->
            wallets[request.groups[0]]?.let { wallet(it) } ?: legacyError(404, "WALLET_NOT_FOUND")
        }
        server.route("POST", "/InstantUser/v1/users/([^/]+)/wallet") { request ->
            wallets.putIfAbsent(request.groups[0], 0)
            wallet(wallets[request.groups[0]]!!)
        }
        server.route("POST", "/InstantUser/v1/users/([^/]+)/wallet/credit") { request ->
            if (!wallets.containsKey(request.groups[0])) legacyError(404, "WALLET_NOT_FOUND")
            else server.json(200, JsonObject().apply {
                addProperty("redirectUrl", server.url + "payment/wallet/" + request.groups[0])
            }.toString())
        }
        server.route("POST", "/InstantUser/v1/users/([^/]+)/wallet/transfer") { legacyError(400, "ANY") }
        // No payment is ever made here, so no user has transactions, with or without a wallet (the app takes a 404
        // here for a fault).
        server.route("GET", "/InstantUser/v1/users/([^/]+)/wallet/transactions") { server.json(200, "[]") }

        fun community(id: String) = server.dataFile("account", "InstantUser/v1/communities/$id.json")
            ?.let { JsonParser.parseString(it.readText()).asJsonObject }
        server.route("POST", "/InstantUser/v1/communities/([^/]+)/code") { request ->
            val community = community(request.groups[0])
            val email = request.fields()["email"]
            when {
                community == null -> server.error(404, "COMMUNITY_NOT_FOUND")
                email.isNullOrBlank() -> server.error(400, "EMAIL_INVALID")
                !email.endsWith("@" + community["emailDomain"].asString) -> server.error(403, "EMAIL_NOT_ALLOWED")
                else -> Response200
            }
        }
        server.route("POST", "/InstantUser/v1/communities/([^/]+)/code/check") { request ->
            val fields = request.fields()
            when {
                community(request.groups[0]) == null -> server.error(404, "COMMUNITY_NOT_FOUND")
                fields["code"] != validationCode -> server.error(400, "INVALID_CODE")
                else -> server.json(200, JsonObject().apply {
                    addProperty("token", "community:${request.groups[0]}:${fields["email"]}")
                }.toString())
            }
        }

        server.route("POST", "$BASE/login") { request ->
            val fields = request.fields()
            val account = accounts[fields["login"]]
            if (account == null || account["password"] != fields["password"]) {
                server.error(401, "INVALID_CREDENTIALS")
            } else {
                tokens(fields["login"]!!)
            }
        }

        server.route("POST", BASE) { request ->
            val fields = request.fields()
            val email = fields["email"]
            when {
                email.isNullOrBlank() || !email.contains('@') -> server.error(400, "EMAIL_INVALID")
                accounts.containsKey(email) -> server.error(409, "EMAIL_ALREADY_USED")
                (fields["password"]?.length ?: 0) < 8 -> server.error(400, "PASSWORD_INVALID")
                else -> {
                    accounts[email] = mapOf(
                        "id" to (accounts.size + 1).toString(),
                        "password" to fields["password"],
                        "firstName" to fields["firstName"],
                        "lastName" to fields["lastName"],
                    )
                    tokens(email)
                }
            }
        }

        fun me(request: StandInServer.Request) = owners[request.headers["authorization"]?.substringAfter(' ')]
        fun profile(email: String) = accounts[email]!!.let { account ->
            server.json(200, JsonObject().apply {
                addProperty("id", account["id"])
                addProperty("email", email)
                addProperty("firstname", account["firstName"])
                addProperty("lastname", account["lastName"])
                listOf("address", "postalCode", "city").forEach { addProperty(it, account[it]) }
            }.toString())
        }
        server.route("GET", "$BASE/me") { request ->
            me(request)?.takeIf { accounts.containsKey(it) }?.let { profile(it) } ?: server.error(401, "USER_NOT_LOGGED")
        }
        // A profile change: the names and the postal address sent replace the account's.
        server.route("PUT", "$BASE/me") { request ->
            val email = me(request)?.takeIf { accounts.containsKey(it) }
            if (email == null) {
                server.error(401, "USER_NOT_LOGGED")
            } else {
                val sent = request.fields()
                accounts[email] = accounts[email]!! + listOf("firstName", "lastName", "address", "postalCode", "city")
                    .mapNotNull { key -> sent[key]?.let { key to it } }
                profile(email)
            }
        }

        server.route("POST", "/InstantCore/v3/networks/([0-9]+)/users/logout") { Response200 }

        server.route("POST", "$BASE/validation/(email|phone)") { Response200 }
        server.route("POST", "$BASE/validation/(email|phone)/confirm") { request ->
            if (request.query["code"] == validationCode) Response200 else server.error(400, "INVALID_CODE")
        }

        server.route("POST", "$BASE/([^/]+)/password/reset") { request ->
            if (accounts.containsKey(java.net.URLDecoder.decode(request.groups[0], "UTF-8"))) Response200
            else server.error(404, "USER_NOT_FOUND")
        }
    }

    private val Response200 = StandInServer.Response(200, "")
}
