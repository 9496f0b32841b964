/*
 * Models one nearby place for the around-me list, map and detail screen. Its sub-category id sets
 * the icon, the colour and whether the map shows the name, and the sub-category label becomes the
 * detail subtitle. getDetailInfo builds the detail view from these values, the private info blocks
 * and the file-level getAddress extension. List diffing calls isTheSameAs for identity, then
 * hasTheSameContentAs for content.
 */
package com.calberio.feature.interop.homearoundme.model

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getIconRes
import com.calberio.core.ui.DetailViewInfo
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.type.StringResource

data class PointOfInterest(
    override val id: String,
    override val distance: Int,
    override val latLng: LatLng,
    override var fetchedMoreInfo: Boolean = false,
    override val description: String?,
    override val brand: AppNetwork.Operator?,
    override val name: String,
    val category: Place.PointOfInterest.Category,
    val subCategory: Place.PointOfInterest.Category,
    val city: String?,
    val address: String?,
    override val primaryAction: Action?,
    override val secondaryActions: List<Action>,
    override val infoAction: Action?,
    override val categories: List<ProximityFilters.Category>,
    override val isAFavorite: Boolean = false,

    val mapFile: Place.PointOfInterest.MapFile? = null,
    val olympicSports: List<Place.PointOfInterest.Sport> = emptyList(),
    val paralympicSports: List<Place.PointOfInterest.Sport> = emptyList(),
    val joSites: String? = null,
    val lines: String? = null,
    val station: String? = null
) : ProximityItem(), ProximityItem.Actions, AroundMeItem.HasPoi, ProximityItem.Favorite {

    /**
     * This is computed once at construction. That works because poi reads subCategory, which the
     * constructor has already set. It is true only for JO2024_SITE.
     */
    override val showNameOnMap: Boolean = poi == PointOfInterestSubCategory.JO2024_SITE

    override val iconRes: Int
        get() = poi.getIconRes()

    override val colorRes: Int
        get() = poi.getColorRes()

    override val poi: PointOfInterestSubCategory
        get() = subCategory.id


    /**
     * The subtitle falls back to the generic places string when the sub-category has no label, and
     * imageUrl is null when there is no brand.
     */
    override fun getDetailInfo()
        = DetailViewInfo(
            iconRes = iconRes,
            colorRes = colorRes,
            subTitle = subCategory.label?.let { StringResource(it) } ?: StringResource(R.string.poi_places),
            imageUrl = brand?.logoUrl,
            title = name,
            address = getAddress(),
            distance = distance,
            description = description,
            infoBlocks = infoBlock
        )

    /**
     * Rebuilt on every access, this holds up to three blocks in the fixed order station, lines,
     * Olympic sites. Null fields are skipped, so an item with none of them yields an empty list.
     */
    private val infoBlock
        get() = buildList<DetailViewInfo.InfoBlock.Default> {
            station?.let {
                add(DetailViewInfo.InfoBlock.Default(title = StringResource(R.string.point_of_interest_stations),
                    value = StringResource(text = it)))
            }

            lines?.let {
                add(DetailViewInfo.InfoBlock.Default(title = StringResource(R.string.point_of_interest_lines),
                    value = StringResource(text = it)))
            }

            joSites?.let {
                add(DetailViewInfo.InfoBlock.Default(title = StringResource(R.string.point_of_interest_jo_sites),
                    value = StringResource(text = it)))
            }
        }

    /**
     * Identity is the id alone, so the same place with changed fields still counts as the same
     * item.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean {
        return newItem is PointOfInterest && id == newItem.id
    }

    /**
     * Data class equality compares every primary-constructor property, including the mutable
     * fetchedMoreInfo, so setting it makes the content differ.
     */
    override fun hasTheSameContentAs(newItem: ListItem): Boolean {
        return newItem is PointOfInterest && this == newItem
    }

}

// Olympic sites show no postal address
private fun PointOfInterest.getAddress(): String? {
    // Other sub-categories join address and city with a space, and a null part becomes empty. For
    // example, "12 Main St" and "Lyon" give "12 Main St Lyon".
    return when (subCategory.id) {
        PointOfInterestSubCategory.JO2024_SITE -> {
            null
        }

        else -> {
            "${address ?: ""} ${city ?: ""}"
        }
    }
}
