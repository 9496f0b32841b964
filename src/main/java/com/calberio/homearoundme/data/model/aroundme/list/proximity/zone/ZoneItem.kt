/*
 * Models the zones shown around me, a transport-on-demand area and a disrupted place, as one
 * sealed family that shares its diffing and detail-view logic, and maps a server zone to the
 * matching item. The mapper picks the subclass from the zone's kind. It fills in a fallback name
 * and a centre point for demand areas and looks up the operator by id. It gives each item the
 * categories of every filter whose types include its zone type. Subclasses only supply their fixed
 * icon, colour, distance and brand.
 */
package com.calberio.homearoundme.data.model.aroundme.list.proximity.zone

import android.content.res.Resources
import com.calberio.core.R
import com.calberio.core.ui.DetailViewInfo
import com.calberio.core.ui.DetailViewInfoDefault
import com.calberio.feature.interop.homearoundme.model.ListItem
import com.calberio.feature.interop.homearoundme.model.ProximityItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.core.data.zone.AroundMeZone

/** A zone of the around me list: a transport on demand area or a disrupted place. */
sealed class ZoneItem : ProximityItem() {
    abstract val name: String

    /**
     * Declared in the class body, so it is not part of the subclasses' data-class equals: setting
     * it never changes the result of hasTheSameContentAs.
     */
    override var fetchedMoreInfo: Boolean = false

    /**
     * Comparing the concrete classes as well as the ids keeps a demand area and a disrupted place
     * that share an id from being taken for the same item.
     */
    override fun isTheSameAs(newItem: ListItem): Boolean = newItem is ZoneItem && newItem::class == this::class && id == newItem.id

    override fun hasTheSameContentAs(newItem: ListItem): Boolean = newItem is ZoneItem && this == newItem

    /**
     * Zones get no subtitle, address or info blocks. The logo comes from the brand, which is
     * always null for a disrupted place.
     */
    override fun getDetailInfo(): DetailViewInfoDefault = DetailViewInfo(
        iconRes = iconRes,
        colorRes = colorRes,
        subTitle = null,
        imageUrl = brand?.logoUrl,
        title = name,
        address = null,
        distance = distance,
        description = description,
        infoBlocks = emptyList(),
    )
}

/**
 * The mapper sets latLng to the average latitude and longitude of the first ring, so points (1,2)
 * and (3,4) give (2,3). When there is no ring, or the ring is empty, the average is NaN, and each
 * coordinate falls back to 0.0.
 */
data class TodZone(
    override val id: String,
    override val name: String,
    override val latLng: LatLng,
    override val description: String?,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category>,
    val coordinates: List<List<LatLng>>,
    val durationBeforeBooking: Int?,
) : ZoneItem() {
    /**
     * A demand area carries no distance of its own, so it always reports 0.
     */
    override val distance: Int get() = 0
    override val iconRes: Int get() = R.drawable.ic_mode_tod
    override val colorRes: Int get() = R.color.mode_tod
}

/**
 * The mapper takes distance from the server zone and fills description with the zone's recap text.
 * An empty name is kept as it is, unlike a demand area, which falls back to the mode name.
 */
data class DisruptionPlace(
    override val id: String,
    override val name: String,
    override val latLng: LatLng,
    override val distance: Int,
    override val description: String?,
    override val categories: List<ProximityFilters.Category>,
    val startDate: String?,
    val infoUrl: String?,
) : ZoneItem() {
    override val brand: AppNetwork.Operator? get() = null
    override val iconRes: Int get() = R.drawable.ic_medium_construction
    override val colorRes: Int get() = com.calberio.design.R.color.black
}

/**
 * The list item of a zone; its categories are those of the filters that show its type. A zone
 * area is placed at the centre of its first ring.
 */
fun AroundMeZone.toZoneItem(
    resources: Resources,
    operators: Map<String, AppNetwork.Operator?>,
    proximityFilters: List<ProximityFilters>,
): ZoneItem = when (this) {
    is AroundMeZone.Tod -> TodZone(
        id = id,
        name = name.ifEmpty { resources.getString(R.string.mode_tod) },
        latLng = coordinates.firstOrNull().orEmpty().let { ring ->
            LatLng(ring.map { it.latitude }.average().takeIf { !it.isNaN() } ?: 0.0,
                ring.map { it.longitude }.average().takeIf { !it.isNaN() } ?: 0.0)
        },
        description = description,
        brand = operatorId?.let { operators[it] },
        categories = proximityFilters.categoriesOf(ProximityFilters.Type.TodZone::class.java),
        coordinates = coordinates,
        durationBeforeBooking = durationBeforeBooking,
    )
    is AroundMeZone.DisruptionPlace -> DisruptionPlace(
        id = id,
        name = name,
        latLng = latLng,
        distance = distance,
        description = recap,
        categories = proximityFilters.categoriesOf(ProximityFilters.Type.DisruptionPlace::class.java),
        startDate = startDate,
        infoUrl = infoUrl,
    )
}

/**
 * Keeps the category of each filter that lists at least one type of the given class, in filter
 * order. A filter listing the type twice adds its category once, but two filters with the same
 * category add it twice.
 */
private fun List<ProximityFilters>.categoriesOf(type: Class<out ProximityFilters.Type>) =
    filter { filters -> filters.types.any { type.isInstance(it) } }.map { it.category }
