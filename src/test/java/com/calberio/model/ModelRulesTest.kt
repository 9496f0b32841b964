/*
 * Pins small rules of the shared models using plain values, with no Android runtime. It covers
 * picking the style, layer and operator from the around-me map options, and classifying a journey
 * path string as a mode, point of interest or step. It also covers choosing the on-demand operator
 * of a line, converting modes to the schedules model and back, and formatting a user address.
 */
package com.calberio.model

import com.calberio.model.authentication.data.user.UserAdress
import com.calberio.model.core.data.transport.Code
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Poi
import com.calberio.model.core.data.transport.Transport
import com.calberio.model.core.data.transport.getTodOperatorId
import com.calberio.model.core.data.transport.toFuture
import com.calberio.model.core.data.transport.toLegacy
import com.calberio.model.feature.homearoundme.v2.LayerCategory
import com.calberio.model.feature.homearoundme.v2.MapFilter
import com.calberio.model.feature.homearoundme.v2.MapLayer
import com.calberio.model.feature.homearoundme.v2.MapLayerOptions
import com.calberio.model.feature.homearoundme.v2.MapOperatorOptions
import com.calberio.model.feature.homearoundme.v2.MapOptions
import com.calberio.model.feature.homearoundme.v2.MapStyle
import com.calberio.model.feature.homearoundme.v2.MapStyleCategory
import com.calberio.model.feature.homearoundme.v2.MapStyleOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Rules the shared models hold: around-me map options, journey path kinds, TOD operators, modes. */
class ModelRulesTest {

    /**
     * Builds MapOptions with only the part under test filled in and no filters. Arguments go in by
     * position: layers, filters, styles, operators.
     */
    private fun options(
        styles: List<MapStyleCategory> = emptyList(),
        layers: List<LayerCategory> = emptyList(),
        operators: List<MapOperatorOptions> = emptyList(),
    ) = MapOptions(layers, emptyList<MapFilter>(), styles, operators)

    @Test
    fun mapStyleIsTheFirstEnabledStyleOfTheStyleCategory() {
        val styles = listOf(
            MapStyleCategory("OTHER", listOf(MapStyleOptions(MapStyle.SATELLITE, true))),
            MapStyleCategory("STYLE", listOf(MapStyleOptions(MapStyle.DEFAULT, false), MapStyleOptions(MapStyle.SATELLITE, true))),
        )
        // In the STYLE category DEFAULT is off and SATELLITE is on, so the first enabled style
        // there is SATELLITE.
        assertEquals(MapStyle.SATELLITE, options(styles = styles).mapAppearanceStyle())
        // Nothing enabled in the STYLE category falls back to the default style.
        val noneEnabled = listOf(MapStyleCategory("STYLE", listOf(MapStyleOptions(MapStyle.SATELLITE, false))))
        assertEquals(MapStyle.DEFAULT, options(styles = noneEnabled).mapAppearanceStyle())
    }

    @Test
    fun activeLayerAndOperatorAreTheFirstEnabledOnes() {
        val layers = listOf(
            LayerCategory("INFO", listOf(MapLayerOptions(MapLayer.ROAD_TRAFFIC, "ROAD_TRAFFIC", false))),
            LayerCategory("MORE", listOf(MapLayerOptions(MapLayer.BIKE_LANES, "BIKE_LANES", true))),
        )
        val operators = listOf(MapOperatorOptions("A", false), MapOperatorOptions("B", true), MapOperatorOptions("C", true))
        val options = options(layers = layers, operators = operators)
        // The search runs across categories: INFO's only layer is off, so BIKE_LANES from MORE is
        // taken.
        assertEquals(MapLayer.BIKE_LANES, options.activeLayer())
        // B and C are both enabled, and the first in list order wins.
        assertEquals("B", options.activeOperatorLayer())
        // When no operator is enabled there is no active one, rather than a fallback.
        assertNull(options(operators = listOf(MapOperatorOptions("A", false))).activeOperatorLayer())
    }

    @Test
    fun pathKindsAreModesThenPoisThenSteps() {
        // TRAM is read as the TRAMWAY mode, so the string does not have to match the enum name.
        assertEquals(Transport.Mode(Modes.TRAMWAY), Transport.from("TRAM"))
        assertEquals(Transport.Poi(Poi.KICKSCOOTERSTATION), Transport.from("KICKSCOOTERSTATION"))
        // A string that is neither a mode nor a point of interest still becomes a step rather than
        // being dropped; only null gives null.
        assertEquals(Transport.Step("SOMETHING"), Transport.from("SOMETHING"))
        assertNull(Transport.from(null))
        assertTrue(Transport.from("WALK")!!.innerEquals(Modes.WALK))
        // A point of interest never equals a mode, even when their names overlap.
        assertFalse(Transport.from("KICKSCOOTERSTATION")!!.innerEquals(Modes.KICKSCOOTER))
    }

    /**
     * A TOD line whose only varying part between cases is its codes.
     */
    private fun line(codes: List<Code>) = Line(
        operatorId = "OP", id = "L1", sName = "1", lName = null, imageTimestamp = null, imageName = null,
        mode = Modes.TOD, color = "#000000", textColor = null, scheduleSearchModes = emptyList(),
        favoriteModes = emptyList(), codes = codes, hasTwitter = false, hasVehicleMonitoring = false,
        mobilityFacility = null,
    )

    @Test
    fun todOperatorIsTheProviderCodeElseTheLineOperator() {
        // The provider code wins even when another code comes before it in the list.
        assertEquals("PROV", line(listOf(Code("OTHER", "X"), Code(Line.TOD_OPERATOR_CODE_TYPE, "PROV"))).getTodOperatorId())
        // Without a provider code, the line's own operatorId is used.
        assertEquals("OP", line(listOf(Code("OTHER", "X"))).getTodOperatorId())
    }

    @Test
    fun modesRoundTripThroughTheSchedulesModel() {
        listOf(Modes.TRAMWAY, Modes.PRIVATETAXI, Modes.KICKSCOOTER, Modes.AERIALLIFT).forEach {
            // Each mode must come back unchanged after toFuture followed by toLegacy.
            assertEquals(it, it.toFuture().toLegacy())
        }
    }

    @Test
    fun addressIsFormattedFromTheSetParts() {
        assertEquals(
            "1 rue Haute, Bât. B, 38000 Grenoble, France",
            UserAdress("1 rue Haute", "Bât. B", "Grenoble", "France", "38000").formatted
        )
        // A blank part is skipped just like a null one, so no stray comma is left behind.
        assertEquals("Grenoble", UserAdress(null, " ", "Grenoble", null, null).formatted)
        // With nothing set, the result is an empty string, not null.
        assertEquals("", UserAdress(null, null, null, null, null).formatted)
    }
}
