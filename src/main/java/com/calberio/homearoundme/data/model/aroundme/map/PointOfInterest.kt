/*
 * Models a point of interest whose icon and colour are looked up from its subcategory on every
 * read, while focus scale and name visibility are fixed once at construction. A mutable zoom
 * range, checked by isInNameRange, tests whether a zoom percentage falls inside it.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getIconRes
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.PointOfInterestSubCategory

data class PointOfInterest(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
    override val poi: PointOfInterestSubCategory,
    override val name: String?,
) : MapItem(), AroundMeItem.HasPoi {

    /**
     * Lower bound is inclusive and upper bound exclusive; as a var outside the constructor it is
     * left out of equals, hashCode and copy.
     */
    var nameRange = Pair(80, 100)

    /**
     * Computed once from the constructor's poi, so a copy with a different poi gets its own value.
     */
    override val scaleFocusedSize: Float = when (poi) {
        PointOfInterestSubCategory.JO2024_SITE -> 1.2f
        else -> 2f
    }

    override val showNameOnMap: Boolean = when (poi) {
        PointOfInterestSubCategory.JO2024_SITE -> true
        else -> false
    }

    @get:DrawableRes
    override val iconRes: Int
        get() = poi.getIconRes()
    @get:ColorRes
    override val colorRes: Int
        get() = poi.getColorRes()

    /**
     * With the default range, 80f returns true, 99.9f returns true and 100f returns false.
     */
    fun isInNameRange(zoomPercentage: Float): Boolean {
        return zoomPercentage >= nameRange.first && zoomPercentage < nameRange.second
    }

    override val type: Class<out ProximityFilters.Type>
        get() = ProximityFilters.Type.PointOfInterest::class.java
}
