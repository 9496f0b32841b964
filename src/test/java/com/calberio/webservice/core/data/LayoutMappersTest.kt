/*
 * Builds LayoutItemsResponse values by hand and maps them with toLayoutModels under Robolectric,
 * which supplies the Application context that the mapper takes. One test passes only home panel
 * names and checks which panels are kept and how they split into live and default widgets. The
 * other passes raw JSON objects as rocket items and checks the cards produced. No widgets are
 * given in either test, so the home widgets come only from the panel names.
 */
package com.calberio.webservice.core.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.model.core.data.layouts.HomePanels
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.core.data.layouts.RocketItem
import com.calberio.model.core.data.layouts.RocketService
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.core.data.layouts.LayoutItemsResponse
import com.calberio.webservice.core.data.layouts.RocketItemResponse
import com.calberio.webservice.core.data.layouts.toLayoutModels
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules of the layouts mapper: what the home shows when the backend sends no widgets, and the rocket cards. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutMappersTest {

    /**
     * The Robolectric application, passed to toLayoutModels on every call.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun withoutWidgetsTheHomePanelsSplitIntoLiveAndStandardWidgets() {
        val layout = LayoutItemsResponse(
            homePanel = listOf("ONGOING_TRIPS", "FAVOURITE_PLACES", "NOT_A_PANEL", "FAVOURITE_LINES", "ETICKET_IN_USE"),
        ).toLayoutModels(context)

        // NOT_A_PANEL matches no HomePanels value and is dropped; the other four names keep their
        // order.
        assertEquals(listOf(HomePanels.ONGOING_TRIPS, HomePanels.FAVOURITE_PLACES, HomePanels.FAVOURITE_LINES, HomePanels.ETICKET_IN_USE), layout.homePanels)
        // Ongoing trips and the e-ticket in use become live widgets, in panel order.
        assertEquals(listOf(HomePanelsV2.ONGOING_TRIPS, HomePanelsV2.ETICKET_IN_USE), layout.homeWidgets.live.map { it.type })
        val defaults = layout.homeWidgets.defaults
        // The favourites become standard widgets, in panel order.
        assertEquals(listOf(HomePanelsV2.FAVOURITE_PLACES, HomePanelsV2.FAVOURITE_LINES), defaults.map { it.type })
        // Only favourite places carries a button; every default is active by default and none is
        // required.
        assertEquals(listOf(true, false), defaults.map { it.withButton })
        assertTrue(defaults.all { it.activeByDefault && !it.required })
    }

    @Test
    fun rocketCardsNameTheirServiceOrTheirKeyAndUnknownServicesAreLeftOut() {
        // Three items: BIKE with a key only, a ridehail item naming the PROVIDER service and a
        // provider whose name is null, and TELEPORT, which names no known service.
        val items = JsonParser.parseString(
            """[{"key":"BIKE"},{"key":"ridehail","service":"PROVIDER","provider":{"id":"P1","name":null,"mode":"TAXI"}},{"key":"TELEPORT"}]"""
        ).asJsonArray.map { it.asJsonObject }

        val rocket = LayoutItemsResponse(rocket = RocketItemResponse(items)).toLayoutModels(context).rocket

        val cards = rocket.items.map { it as RocketItem.Card }
        // BIKE has no service field, so its key gives RocketService.BIKE. The ridehail item's
        // service field gives PROVIDER whatever its key says. TELEPORT is left out, which leaves
        // two cards.
        assertEquals(listOf(RocketService.BIKE, RocketService.PROVIDER), cards.map { it.service })
        // The provider keeps its id, a null name, null in the third place, and its mode read
        // through Modes.fromEnumNullable.
        assertEquals(RocketItem.Provider("P1", null, null, Modes.fromEnumNullable("TAXI")), cards[1].provider)
    }
}
