/*
 * Checks how backend action entries, read from JSON with the shared converter factory, become the
 * app's Action model through toPlaceTypeAction. Each test writes JSON text, parses it with
 * actions, converts it, and asserts on the resulting subtypes and fields. The tests share no
 * state.
 */
package com.calberio.webservice.actions.data

import com.calberio.model.core.data.action.Action
import com.calberio.sdk.data.commons.createJsonConverterFactory
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Test

/** Server-driven actions: the backend's action entries as the app's Action model. */
class ServerActionsTest {

    /**
     * The anonymous TypeToken subclass keeps the generic list type, which a plain class literal
     * would erase, so Gson builds ActionResponse items.
     */
    private fun actions(json: String): List<ActionResponse> =
        createJsonConverterFactory().fromJson(json, object : TypeToken<List<ActionResponse>>() {}.type)

    @Test
    fun entriesTakeThePriorityOfTheirElementTypeAndFaultyOnesAreLeftOut() {
        val result = actions(
            """[
              {"actionType":"WebExternalDisplayAction","elementType":"PRIMARY_ACTION","enabled":true,"labelKey":"OPEN_WEBSITE","uri":"https://example.org"},
              {"actionType":"WebExternalDisplayAction","elementType":"PRIMARY_ACTION","enabled":true,"labelKey":"NOT_A_KEY","uri":"https://example.org"},
              {"actionType":"Teleport","elementType":"SECONDARY_ACTION","enabled":true,"labelKey":"OPEN_WEBSITE"},
              {"actionType":"ActivateProvider","elementType":"SECONDARY_ACTION","enabled":true,"labelKey":"ACTIVATE"},
              {"actionType":"WebExternalDisplayAction","elementType":"INFO_ACTION","internalLink":true,"labelKey":"MORE_INFO","mobileLink":{"android":"app://faq"}},
              {"actionType":"Call","elementType":"BANNER","labelKey":"CALL"}
            ]"""
        ).toPlaceTypeAction()

        // Of the six entries, only the first and the fifth are expected to yield an action; the
        // other four yield nothing.
        assertEquals(2, result.size)
        val web = result[0] as Action.Core.WebExternalDisplay
        assertEquals(Action.Type.PRIMARY to "https://example.org", web.type to web.uri)
        val link = result[1] as Action.Core.Deeplink
        // The info entry has no enabled field, so it comes out disabled, typed TERTIARY, with its
        // Android mobile link as the uri.
        assertEquals(Triple(Action.Type.TERTIARY, false, "app://faq"), Triple(link.type, link.enabled, link.uri))
    }

    @Test
    fun aTicketPurchaseDependsOnHowManyProductsNameASubnetwork() {
        val complete = """{"subNetworkId":"SN_TRAM","departureId":"A","departureName":"Gare","arrivalId":"B","arrivalName":"Campus"}"""
        // Wraps the given product objects into one BuyTicket entry and expects exactly one
        // converted action.
        fun buy(vararg products: String) = actions(
            """[{"actionType":"BuyTicket","elementType":"PRIMARY_ACTION","enabled":true,"labelKey":"BUY_TICKET","products":[${products.joinToString()}]}]"""
        ).toPlaceTypeAction().single()

        // A product without a subnetwork id gives a plain BuyTicket, a complete one gives an
        // origin–destination purchase, and a subnetwork id alone gives a filtered purchase.
        assertEquals(Action.Ticketing.BuyTicket::class, buy("""{"departureId":"A"}""")::class)
        val od = buy(complete) as Action.Ticketing.BuyTicketOD
        assertEquals(listOf("SN_TRAM", "Gare", "Campus"), listOf(od.value, od.originName, od.destinationName))
        assertEquals(listOf("SN_BUS"), (buy("""{"subNetworkId":"SN_BUS"}""") as Action.Ticketing.BuyTicketWithFilter).values)
        // With two products, the complete one lands in ods and the partial one's subnetwork lands
        // in std.
        val several = buy(complete, """{"subNetworkId":"SN_BUS","departureId":"A"}""") as Action.Ticketing.BuyTickets
        assertEquals(listOf("SN_TRAM"), several.ods.map { it.subnetwork })
        assertEquals(listOf("SN_BUS"), several.std)
    }

    @Test
    fun aTicketPurchaseWithNullProductsIsAPlainPurchase() {
        val result = actions("""[{"actionType":"BuyTicket","elementType":"PRIMARY_ACTION","enabled":true,"labelKey":"BUY_TICKET","products":null}]""")
        assertEquals(Action.Ticketing.BuyTicket::class, result.toPlaceTypeAction().single()::class)
    }
}
