/*
 * Converts an AroundMeZone.Tod into its detail with toZoneTod, which takes the app's resources and
 * a map of operators by id. The operator is looked up by the zone's operatorId, the colours come
 * from the zone's colour strings, and the booking delay decides the info blocks.
 */
package com.`is`.android.data.zone

import android.content.Context
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import com.calberio.design.R
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.zone.AroundMeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** TOD zone detail: a transport-on-demand zone becomes its detail, with its operator, colours and booking delay. */
@RunWith(RobolectricTestRunner::class)
class TodZoneInfoTest {

    private val res = ApplicationProvider.getApplicationContext<Context>().resources
    /**
     * Its id "OP" is the key under which the tests pass it to toZoneTod.
     */
    private val operator = AppNetwork.Operator("OP", "Flexo", null, emptyList(), null, null)

    /**
     * The fill colour is fixed; each test varies only the stroke colour string, the booking delay
     * and the operator id.
     */
    private fun zone(zoneColor: String, durationBeforeBooking: Int?, operatorId: String?) = AroundMeZone.Tod(
        id = "Z1", name = "North zone", description = null, zoneColor = zoneColor, fillColor = "#3300FF00",
        durationBeforeBooking = durationBeforeBooking, coordinates = emptyList(), operatorId = operatorId,
    )

    @Test
    fun theZoneShowsItsOperatorColoursAndBookingDelay() {
        // "#FF0000" parses to Color.RED, the id "OP" is found in the map, and a delay of 3600
        // gives one info block.
        val info = zone("#FF0000", 3600, "OP").toZoneTod(res, mapOf("OP" to operator))

        assertEquals(operator, info.operator)
        assertEquals(Color.RED, info.strokeColor)
        assertEquals(Color.parseColor("#3300FF00"), info.fillColor)
        assertEquals(1, info.detailViewInfo.infoBlocks.size)
    }

    @Test
    fun anUnreadableColourFallsBackToTheModeColourAndNoDelayShowsNoBlock() {
        // The operator id "UNKNOWN" is not in the map, so the operator is null; a null delay adds
        // no block.
        val info = zone("red", null, "UNKNOWN").toZoneTod(res, mapOf("OP" to operator))

        assertNull(info.operator)
        assertEquals(res.getColor(R.color.mode_tod, null), info.strokeColor)
        assertTrue(info.detailViewInfo.infoBlocks.isEmpty())
    }
}
