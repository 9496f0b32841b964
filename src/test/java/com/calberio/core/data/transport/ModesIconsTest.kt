/*
 * Checks the transport-mode helpers: which string resource names each mode, how getDrawableCircle
 * stacks the mode icon into a LayerDrawable with border, background and optional direction arrows,
 * and that the drawable for one mode and set of parameters is cached until forceRefresh asks for a
 * new one.
 */
package com.calberio.core.data.transport

import android.content.Context
import android.graphics.drawable.LayerDrawable
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.R
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Modes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mode icons of core.data.transport (Modes.kt): names, icons in their border, and the icon cache. */
@RunWith(RobolectricTestRunner::class)
class ModesIconsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun trainsOfEveryKindShareOneNameAndUnnamedModesHaveNone() {
        assertEquals(R.string.mode_train, Modes.LOCALTRAIN.getModeName())
        assertEquals(R.string.mode_train, Modes.REGIONALRAIL.getModeName())
        assertEquals("Train", Modes.TRAIN.getCapitalizedModeName(context.resources))
        assertNull(Modes.WAITING.getModeName())
        // A null mode is still accepted as a receiver and yields the text "null" rather than
        // throwing.
        assertEquals("null", (null as Modes?).getCapitalizedModeName(context.resources))
    }

    @Test
    fun aModeIconIsDrawnInItsBordersAndBuiltOncePerParameters() {
        val circle = Modes.BUS.getDrawableCircle(context)!!

        // outer border, inner background, icon
        assertEquals(3, circle.numberOfLayers)
        assertSame(circle, Modes.BUS.getDrawableCircle(context))
        // forceRefresh bypasses the cache and builds a new drawable.
        assertNotSame(circle, Modes.BUS.getDrawableCircle(context, forceRefresh = true))
    }

    @Test
    fun withoutBorderOnlyTheIconRemainsAndADirectionAddsItsArrows() {
        val icon = R.drawable.ic_mode_bus
        val plain = getDrawableCircle(context, icon, 0xFF00FF00.toInt(), DrawableParameters(borderType = BorderType.None))
        val heading = getDrawableCircle(context, icon, 0xFF00FF00.toInt(), DrawableParameters(bearAngle = 90))

        assertEquals(1, plain!!.numberOfLayers)
        // A bearAngle adds two layers to the three of the bordered icon, making five.
        assertEquals(5, heading!!.numberOfLayers)
    }

    @Test
    fun pointsOfInterestOfTheGamesKeepTheirOwnPicture() {
        val site = PointOfInterestSubCategory.JO2024_SITE.getDrawableCircle(context)
        val museum = PointOfInterestSubCategory.MUSEUM.getDrawableCircle(context)

        assertNotNull(site)
        // This subcategory's drawable is not a LayerDrawable, unlike the museum's, because it
        // keeps its own picture instead of the layered circle.
        assertEquals(false, site is LayerDrawable)
        assertEquals(true, museum is LayerDrawable)
    }
}
