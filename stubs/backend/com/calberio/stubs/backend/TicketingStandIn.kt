package com.calberio.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * STAND-IN, not part of the app: the ticketing part's answers of the stand-in server
 * ([StandInServer]) for the e-ticketing backend, under /ticketing/api/v1/networks/{id}/ (every
 * path there needs a token). Data: data/ticketing/catalogue.json (sub-networks, products),
 * contracts.json (the tickets every user starts with), accounts.json (the validators' tags, saved
 * cards, invoices, traveller profiles).
 *
 * Each user (by path id) gets a copy of the contracts; a validation at a known validator uses up
 * tickets and is recorded for one hour, with the code of the validation option that the request
 * names ([validations]); unknown contracts, unknown validator tags and used-up
 * contracts are refused with the backend's error types. A payment is never made here: the payment
 * form answers PENDING unless a test marked its basket paid ([StandInServer.setPaid] with
 * "basket:<product>*<quantity>+..." in product order).
 */
object TicketingStandIn : PartStandIn {

    private const val BASE = "/ticketing/api/v1/networks/(\\d+)"
    private const val HOUR = 3_600_000L

    private val contractsByUser = ConcurrentHashMap<String, JsonArray>()
    private val validationsByUser = ConcurrentHashMap<String, JsonArray>()
    private val proofRefreshes = AtomicInteger()

    /** Forgets what the users did (validations, used tickets): each user starts again with data/ticketing/contracts.json. */
    fun reset() {
        contractsByUser.clear()
        validationsByUser.clear()
    }

    /** The validations recorded for [user] (the path's user id), newest last. */
    fun validations(user: String): List<JsonObject> = validationsByUser[user]?.map { it.asJsonObject }.orEmpty()

    private fun date(time: Long): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(time))

    override fun register(server: StandInServer) {
        server.userOnlyPaths = server.userOnlyPaths + Regex("/ticketing/.*")
        val catalogue = JsonParser.parseString(server.dataFile("ticketing", "catalogue.json")!!.readText()).asJsonObject
        val accounts = JsonParser.parseString(server.dataFile("ticketing", "accounts.json")!!.readText()).asJsonObject
        val products = catalogue["products"].asJsonArray.associateBy { it.asJsonObject["id"].asString }
        val validators = accounts["validators"].asJsonArray.map { it.asString }

        fun contractsOf(user: String): JsonArray = contractsByUser.getOrPut(user) {
            JsonParser.parseString(server.dataFile("ticketing", "contracts.json")!!.readText()).asJsonArray.onEach {
                val contract = it.asJsonObject
                contract.add("product", products[contract.remove("productId").asString]!!.deepCopy())
            }
        }

        fun validationsOf(user: String): JsonArray = validationsByUser.getOrPut(user) { JsonArray() }

        /** Uses up [units] tickets of the user's contract; the recorded validation, or the error of a refusal. */
        fun validate(user: String, fields: JsonObject): Pair<JsonObject?, StandInServer.Response?> {
            val contractId = fields["contractId"]?.asString
            val units = fields["numberOfUnitsToBeValidated"]?.asInt ?: 1
            val contract = contractsOf(user).map { it.asJsonObject }.firstOrNull { it["id"].asString == contractId }
                ?: return null to server.error(404, "TICKETING_PROVIDER_NO_CONTRACT_FOUND")
            if (fields["qrCodeTagId"]?.asString !in validators) {
                return null to server.error(400, "TICKETING_PROVIDER_INVALID_QR_CODE_TAG_ERROR")
            }
            val remaining = contract["remainingTickets"].asInt
            if (remaining < units) return null to server.error(400, "TICKETING_PROVIDER_CONTRACT_ALREADY_CONSUMED")
            val now = System.currentTimeMillis()
            val proof = "PROOF-$contractId-${now / 1000}"
            contract.addProperty("remainingTickets", remaining - units)
            contract.addProperty("status", if (remaining - units > 0) "ACTIVE" else "CONSUMED")
            contract.addProperty("activeTickets", units)
            contract.addProperty("validationProof", proof)
            val validation = JsonObject().apply {
                addProperty("validationTimestamp", date(now))
                addProperty("qrCode", proof)
                addProperty("supportId", fields["qrCodeTagId"].asString)
                addProperty("network", "1")
                addProperty("validationOptionCode", fields["validationOptionCode"]?.asString)
                add("listOfImpactedContracts", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("contractId", contractId)
                        addProperty("contractValidationId", "$contractId-${validationsOf(user).size() + 1}")
                        addProperty("productLabel", contract["product"].asJsonObject["label"].asString)
                        addProperty("productDescription", contract["product"].asJsonObject["description"].asString)
                        addProperty("isATransfer", false)
                        addProperty("remainingTime", (HOUR / 1000).toInt())
                        addProperty("numberOfUnitsValidated", units)
                        addProperty("transactionState", "ACCEPTED")
                        addProperty("endOfValidityDate", date(now + HOUR))
                    })
                })
            }
            validationsOf(user).add(validation)
            return validation to null
        }

        server.route("POST", "$BASE/authenticate") {
            server.json(200, """{"ticketingUserAuthenticated":true,"defaultValidationDuration":3600}""")
        }
        server.route("GET", "$BASE/subnetworks") { server.json(200, catalogue["subnetworks"].toString()) }
        server.route("GET", "$BASE/subnetworks/([^/]+)/products") { server.json(200, catalogue["products"].toString()) }
        server.route("GET", "$BASE/subnetworks/([^/]+)/profiles") {
            server.json(200, JsonObject().apply { add("profiles", accounts["profiles"]) }.toString())
        }
        server.route("GET", "$BASE/users/([^/]+)/contracts") { request -> server.json(200, contractsOf(request.groups[1]).toString()) }
        server.route("GET", "$BASE/users/([^/]+)/contracts/history") { server.json(200, "[]") }
        server.route("GET", "$BASE/users/([^/]+)/validations") { request ->
            server.json(200, JsonObject().apply { add("latestValidations", validationsOf(request.groups[1])) }.toString())
        }
        server.route("POST", "$BASE/users/([^/]+)/validations") { request ->
            val (validation, refusal) = validate(request.groups[1], JsonParser.parseString(request.body).asJsonObject)
            refusal ?: server.json(200, JsonObject().apply { add("validationHistoryResponse", validation) }.toString())
        }
        server.route("POST", "$BASE/validations/offline") { request ->
            val recorded = JsonArray()
            JsonParser.parseString(request.body).asJsonObject["offlineValidations"].asJsonArray.forEach {
                val item = it.asJsonObject
                if (validate(item["userId"].asString, item).first != null) recorded.add(item)
            }
            server.json(200, JsonObject().apply { add("offlineValidations", recorded) }.toString())
        }
        server.route("GET", "$BASE/validations/([^/]+)/qrcode") { request ->
            server.json(200, """{"qrCode":"PROOF-${request.groups[1]}-R${proofRefreshes.incrementAndGet()}"}""")
        }

        /** The basket's price, or the products it can't contain (403 with a detail per product). */
        fun price(body: String): Pair<Int, StandInServer.Response?> {
            val items = JsonParser.parseString(body).asJsonObject["items"].asJsonArray.map { it.asJsonObject }
            val unknown = items.map { it["productId"].asString }.filter { it !in products }
            if (items.isEmpty() || unknown.isNotEmpty()) {
                return 0 to server.json(403, JsonObject().apply {
                    addProperty("status", 403)
                    addProperty("error", "INVALID_PRODUCT")
                    addProperty("message", "INVALID_PRODUCT")
                    add("details", JsonArray().apply {
                        unknown.forEach { id -> add(JsonObject().apply { addProperty("message", "Unknown product $id") }) }
                    })
                }.toString())
            }
            return items.sumOf {
                products[it["productId"].asString]!!.asJsonObject["price"].asJsonObject["amount"].asInt * it["quantity"].asInt
            } to null
        }

        server.route("POST", "$BASE/basket/price") { request ->
            val (amount, refusal) = price(request.body)
            refusal ?: server.json(200, """{"totalPrice":{"amount":$amount,"currency":"EUR"}}""")
        }
        server.route("POST", "$BASE/users/([^/]+)/payments") { request ->
            val (amount, refusal) = price(request.body)
            refusal ?: run {
                val basket = "basket:" + JsonParser.parseString(request.body).asJsonObject["items"].asJsonArray
                    .joinToString("+") { it.asJsonObject["productId"].asString + "*" + it.asJsonObject["quantity"].asInt }
                server.json(200, JsonObject().apply {
                    addProperty("paymentState", if (server.isPaid(basket)) "PAID" else "PENDING")
                    addProperty("formUrl", "${server.url}payment/form?amount=$amount")
                    addProperty("token", basket)
                    addProperty("successUrl", "${server.url}payment/success")
                    addProperty("rejectedUrl", "${server.url}payment/rejected")
                    addProperty("cancelUrl", "${server.url}payment/cancel")
                }.toString())
            }
        }
        /** The payment provider's page: it says the amount and takes no payment. */
        server.route("GET", "/payment/form") { request ->
            val amount = request.query["amount"]?.toIntOrNull() ?: 0
            StandInServer.Response(200, "<html><body><p>Amount: $amount cents</p><p>No payment can be made here.</p></body></html>", "text/html")
        }
        server.route("GET", "$BASE/creditcards") { server.json(200, accounts["creditCards"].toString()) }
        server.route("DELETE", "$BASE/creditcards/([^/]+)") { StandInServer.Response(204) }
        server.route("GET", "$BASE/invoices") { server.json(200, accounts["invoices"].toString()) }
        server.route("GET", "/ticketing/api/v1/invoices/([^/]+)") {
            // The body is only a PDF header line followed by text, not a document a PDF reader can
            // open. Code that only checks the content type or stores the bytes works against it,
            // but code that parses or renders the invoice fails.
            StandInServer.Response(200, "%PDF-1.4 stand-in invoice", "application/pdf")
        }
        server.route("POST", "$BASE/profiles(/associate)?") { StandInServer.Response(201) }
        server.route("PUT", "$BASE/profiles/([^/]+)") { StandInServer.Response(204) }
    }

    private fun JsonArray.associateBy(key: (JsonElement) -> String): Map<String, JsonElement> = associate { key(it) to it }
}
