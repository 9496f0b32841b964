/*
 * Abstract base for markers placed on the around-me map: subclasses supply id, position, icon and
 * color, while this class holds zoom ranges deciding when an item is drawn reduced or full, picks
 * the reduced-point color, and exposes the position as quadtree coordinates. Both ranges are
 * lateinit and must be set before either range check runs.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import android.content.Context
import android.graphics.Color
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.homearoundme.tools.quadtree.math.QuadPoint
import com.calberio.maps.model.LatLng
import com.`is`.android.sharedextensions.getCompatColor
import com.`is`.android.sharedextensions.parseColor

abstract class MapItem : AroundMeItem(), AroundMeItem.Categorized, AroundMeItem.Branded, QuadPoint {
    abstract override val id: String

    abstract val latLng: LatLng

    abstract val iconRes: Int

    abstract val colorRes: Int

    var markerType = MarkerType.UNDEFINED

    open val zoomedZIndex = 2F
    open val defaultZIndex = 0F
    open val scaleFocusedSize = 2F // Scale factor of icon size

    // Zoom percentage range [first, second)
    lateinit var smallRange: Pair<Int, Int>

    // Zoom percentage range [first, second)
    lateinit var fullRange: Pair<Int, Int>

    /** Optional reduce display point color */
    var reducePointColor: String? = null

    /**
     * Reading smallRange before it is set throws; the rethrow prefixes the item's toString so the
     * failing marker can be identified.
     */
    @Throws(Exception::class)
    fun isInSmallRange(zoomPercentage: Float): Boolean {
        try {
            return zoomPercentage >= smallRange.first && zoomPercentage < smallRange.second
        } catch (ex: Exception) {
            throw Exception("$this : ", ex)
        }
    }

    fun isInFullRange(zoomPercentage: Float) =
        zoomPercentage >= fullRange.first && zoomPercentage < fullRange.second

    /**
     * Color precedence: an explicit reducePointColor wins, then the brand's primary color, and
     * only then the subclass colorRes resolved through the context.
     */
    fun getReducedPointColor(context: Context): Int {
        val brandColor = brand?.primaryColor
        val reducePointColor = this.reducePointColor

        return when {
            reducePointColor != null -> reducePointColor.parseColor(Color.WHITE)
            brandColor != null -> brandColor.parseColor(Color.WHITE)
            else -> context.getCompatColor(colorRes)
        }
    }

    /**
     * Latitude maps to x and longitude to y for the quadtree.
     */
    override val x: Double
        get() = latLng.latitude
    override val y: Double
        get() = latLng.longitude

    enum class MarkerType {
        UNDEFINED,
        REDUCE, // Disabled marker
        FULL, // Full marker

        NAME,           // Marker with name
        LINE_PICTO,     // Marker with line picto
        NAME_AND_LINE_PICTO // Marker with name and line picto
    }
}
