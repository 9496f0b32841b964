package com.calberio.stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * STAND-IN, not part of the app: one plain HTTP server in the test process that answers for the
 * app's REST backends, its sign-in (Keycloak-style token endpoint) and its payment provider, which
 * can't be reached here. It listens on a free loopback port; [start] points the app at it (system
 * property "calberio.server.address", read by the base URL provider) and hands the stand-in's own
 * app client to the app's Secrets ("secrets.keycloakClientId", "secrets.keycloakClientSecret").
 *
 * Answers come from small JSON files under stubs/backend/data/<part>/, read as files: a GET of
 * /a/b?x=1 is answered with data/<part>/a/b@x=1.json when it exists, else data/<part>/a/b.json.
 * Each part adds its own handlers in a file of this package named <Part>StandIn (an object
 * implementing [PartStandIn], e.g. BaseDataStandIn for data/base-data), found by the name of its
 * data folder.
 *
 * Tokens: the token endpoint issues random access and refresh tokens. A request that carries a
 * token the server did not issue (or revoked, see [revokeAccessTokens]) gets 401; a request to a
 * user-only path (MaaS, user accounts) without any token gets 401 too.
 * Payment: every payment is unpaid unless a test marks it paid with [setPaid].
 */
class StandInServer private constructor(val dataDir: File) {

    /** A request as the handlers see it. */
    class Request(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: String,
        val groups: List<String> = emptyList(),
        val rawQuery: String = "",
    ) {
        /** Every value of the query parameter [name] (a repeated parameter has several). */
        fun queryValues(name: String): List<String> =
            rawQuery.split('&').filter { it.substringBefore('=') == name }.map { URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

        /** The body as fields: JSON object or form (a=1&b=2). */
        fun fields(): Map<String, String> {
            val text = body.trim()
            if (text.startsWith("{")) {
                return JsonParser.parseString(text).asJsonObject.entrySet()
                    .filter { it.value.isJsonPrimitive }
                    .associate { it.key to it.value.asString }
            }
            return parseQuery(text)
        }
    }

    class Response(val status: Int, val body: String = "", val contentType: String = "application/json")

    private class Route(val method: String, val path: Regex, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** Access tokens the server issued and still accepts. */
    val accessTokens: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Refresh tokens issued, with the user (or client) they belong to. */
    val refreshTokens: MutableMap<String, String> = ConcurrentHashMap()

    /** Payments a test marked paid. */
    private val paid: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Every request received, in order ("GET /path"), with the Authorization it carried. */
    val log: MutableList<Pair<String, String?>> = java.util.Collections.synchronizedList(mutableListOf())

    /** Paths that need the signed-in user's token. */
    var userOnlyPaths: List<Regex> = listOf(Regex("/maas/.*"), Regex("/User/.*"))

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Adds a handler for [method] requests whose path matches [path] (groups are passed on). */
    fun route(method: String, path: String, handler: (Request) -> Response) {
        routes += Route(method, Regex(path), handler)
    }

    fun issueAccessToken(): String = UUID.randomUUID().toString().also { accessTokens += it }

    fun issueRefreshToken(owner: String): String = UUID.randomUUID().toString().also { refreshTokens[it] = owner }

    /** Makes every access token issued so far invalid (as when they expire). */
    fun revokeAccessTokens() = accessTokens.clear()

    /** Makes every refresh token issued so far invalid (the session ended on the server). */
    fun revokeRefreshTokens() = refreshTokens.clear()

    fun setPaid(paymentId: String, isPaid: Boolean = true) {
        if (isPaid) paid += paymentId else paid -= paymentId
    }

    fun isPaid(paymentId: String): Boolean = paymentId in paid

    /** The JSON of data/<part>/<relative path>, or null. */
    fun dataFile(part: String, relativePath: String): File? =
        File(dataDir, "$part/${relativePath.trimStart('/')}").takeIf { it.isFile }

    fun json(status: Int, value: Any): Response = Response(status, if (value is String) value else Gson().toJson(value))

    fun error(status: Int, code: String, message: String = code): Response =
        json(status, JsonObject().apply {
            addProperty("status", status)
            addProperty("error", code)
            addProperty("message", message)
        }.toString())

    private fun handle(exchange: HttpExchange) {
        val response = try {
            answer(exchange)
        } catch (e: Exception) {
            error(500, "STAND_IN_FAILURE", e.toString())
        }
        val bytes = response.body.toByteArray()
        exchange.responseHeaders.add("Content-Type", response.contentType)
        if (response.status == 401) exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
        exchange.sendResponseHeaders(response.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
        exchange.close()
    }

    private fun answer(exchange: HttpExchange): Response {
        val path = exchange.requestURI.rawPath
        val query = parseQuery(exchange.requestURI.rawQuery.orEmpty())
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val authorization = headers["authorization"]
        log += "${exchange.requestMethod} $path" to authorization
        val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }

        val token = authorization?.substringAfter(' ', "")
        val isTokenEndpoint = path.endsWith("/token")
        if (!isTokenEndpoint) {
            if (token != null && token !in accessTokens) return error(401, "INVALID_TOKEN")
            if (token == null && userOnlyPaths.any { it.matches(path) }) return error(401, "USER_NOT_LOGGED")
        }
        for (route in routes) {
            if (route.method != exchange.requestMethod) continue
            val match = route.path.matchEntire(path) ?: continue
            return route.handler(Request(exchange.requestMethod, path, query, headers, body, match.groupValues.drop(1), exchange.requestURI.rawQuery.orEmpty()))
        }
        if (exchange.requestMethod == "GET") fromDataFiles(path, query)?.let { return it }
        return error(404, "NOT_FOUND", "No stand-in answer for ${exchange.requestMethod} $path")
    }

    private fun fromDataFiles(path: String, query: Map<String, String>): Response? {
        val withQuery = query.entries.sortedBy { it.key }.joinToString("&") { "${it.key}=${it.value}" }
        val names = listOfNotNull(withQuery.takeIf { it.isNotEmpty() }?.let { "$path@$it.json" }, "$path.json")
        for (part in dataDir.listFiles().orEmpty().filter { it.isDirectory }.sortedBy { it.name }) {
            for (name in names) {
                dataFile(part.name, name)?.let { return Response(200, it.readText()) }
            }
        }
        return null
    }

    fun stop() {
        server.stop(0)
        if (running === this) running = null
    }

    companion object {
        @Volatile
        private var running: StandInServer? = null

        /**
         * Starts the stand-in (once per class loader: each Robolectric sandbox has its own) and points
         * the app at it; the setting is one for the whole process, so it is set again on each call.
         */
        @Synchronized
        fun start(): StandInServer {
            running?.let { System.setProperty("calberio.server.address", it.url); return it }
            val server = StandInServer(findDataDir())
            server.server.createContext("/") { server.handle(it) }
            server.server.start()
            for (part in server.dataDir.listFiles().orEmpty().filter { it.isDirectory }.sortedBy { it.name }) {
                val name = part.name.split('-', '_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "StandIn"
                val handlers = runCatching { Class.forName("com.calberio.stubs.backend.$name") }.getOrNull() ?: continue
                (handlers.getField("INSTANCE").get(null) as PartStandIn).register(server)
            }
            System.setProperty("calberio.server.address", server.url)
            running = server
            return server
        }

        private fun findDataDir(): File {
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                val data = File(dir, "stubs/backend/data")
                if (data.isDirectory) return data
                dir = dir.parentFile
            }
            error("stubs/backend/data not found above ${System.getProperty("user.dir")}")
        }

        fun parseQuery(text: String): Map<String, String> =
            text.split('&').filter { it.isNotBlank() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
    }
}

/** The stand-in answers of one part (a file per part, named <Part>StandIn). */
interface PartStandIn {
    fun register(server: StandInServer)
}
