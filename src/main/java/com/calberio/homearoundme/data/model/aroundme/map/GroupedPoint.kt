/*
 * Map model for a grouped stop that bundles several modes and lines under one name, and decides by
 * zoom percentage whether its name and line pictograms are shown. The extension at the end builds
 * it from a core Point.GroupedPoint, taking brand and categories from the caller.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.point.Point
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes

data class GroupedPoint(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
    val name: String?,
    val modes: List<Modes>,
    val lines: List<Line>?,
) : MapItem(), AroundMeItem.Categorized {

    /**
     * Draws above plain items (base 0) but below the zoomed value of 2, and grows less when
     * focused than the base scale of 2.
     */
    override val defaultZIndex = 1F
    override val scaleFocusedSize = 1.2F

    /**
     * Half-open: a zoom of 65 shows the name, 100 does not.
     */
    var nameRange = 65 to 100 // in percent

    var linePictoRange = 80 to 100 // in percent

    /**
     * The first mode picks the icon; an empty list hands null to the lookup, and a null result
     * falls back to the RER icon.
     */
    override val iconRes: Int get() = modes.firstOrNull().getDrawable() ?: R.drawable.ic_mode_rer
    override val colorRes: Int get() = modes.firstOrNull().getColorRes(com.calberio.design.R.color.black)

    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.GroupedPoint::class.java

    fun isInNameRange(zoomPercentage: Float) = isInShowRange(nameRange, zoomPercentage)
    fun isInLinePictoRange(zoomPercentage: Float) = isInShowRange(linePictoRange, zoomPercentage)
    private fun isInShowRange(range: Pair<Int, Int>, zoomPercentage: Float) =
        zoomPercentage in range.first.toFloat()..<range.second.toFloat()
}

fun Point.GroupedPoint.toGroupedPoint(
    brand: AppNetwork.Operator?,
    categories: List<ProximityFilters.Category>,
): GroupedPoint = GroupedPoint(
    id = id,
    latLng = latLng,
    brand = brand,
    categories = categories,
    name = name,
    modes = modes,
    lines = lines,
)
