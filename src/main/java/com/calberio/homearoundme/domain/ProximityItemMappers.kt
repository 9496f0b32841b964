/*
 * Turns a proximity answer into the around-me list and holds the per-kind mappers that build list
 * items from places. The component mapper sends each place, with the answer's distance, to
 * toProximityItem and each zone to toZoneItem. The mappers here take that distance, an operator,
 * an Actions triple of primary, secondary and info actions, and the categories. They copy the
 * place's own fields around these. A failure on one entry is caught, so the rest of the list still
 * builds.
 */
package com.calberio.homearoundme.domain

import android.content.res.Resources
import com.calberio.core.ui.DetailViewInfo
import com.calberio.feature.interop.homearoundme.model.AroundMeItemsComponent
import com.calberio.feature.interop.homearoundme.model.ClusteredLineStopPoint
import com.calberio.feature.interop.homearoundme.model.GroupedPoint
import com.calberio.feature.interop.homearoundme.model.PointOfInterest
import com.calberio.feature.interop.homearoundme.model.PointOfSale
import com.calberio.feature.interop.homearoundme.model.RideSharingAd
import com.calberio.feature.interop.homearoundme.model.RideSharingStation
import com.calberio.feature.interop.homearoundme.model.StopArea
import com.calberio.feature.interop.homearoundme.model.StopPoint
import com.calberio.feature.interop.homearoundme.model.Transport
import com.calberio.core.R as CoreR
import com.calberio.homearoundme.data.model.aroundme.list.proximity.toProximityItem
import com.calberio.homearoundme.data.model.aroundme.list.proximity.zone.toZoneItem
import com.calberio.log.Timber
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.type.StringResource
import com.calberio.model.proximity.Proximity
import com.calberio.model.proximity.ProximityComponent
import kotlinx.collections.immutable.toImmutableList

/*
 * The list items of the stops, stations and points that toProximityItem maps through this package.
 * A distance carried by the place wins over the one passed in; a stop without mode is a bus stop.
 */

private typealias Actions = Triple<Action?, List<Action>, Action?>

/**
 * The around-me list of one proximity answer, places and zones in the answer's order. A place or
 * zone that can't be shown (an outside location) is logged and left out.
 */
fun ProximityComponent.toAroundMeItemsComponent(
    resources: Resources,
    operators: Map<String, AppNetwork.Operator>,
    proximityFilters: List<ProximityFilters>,
): AroundMeItemsComponent = AroundMeItemsComponent(
    proximities.mapNotNull { proximity ->
        runCatching {
            // Bare points map to null, and mapNotNull drops them just like an entry that threw;
            // only the thrown ones are logged.
            when (proximity) {
                is Proximity.ProximityPlace ->
                    proximity.place.toProximityItem(resources, operators, proximityFilters, proximity.distance)
                is Proximity.ProximityZone -> proximity.zone.toZoneItem(resources, operators, proximityFilters)
                is Proximity.ProximityPoint -> null
            }
        }.onFailure { Timber.w(it, "Not shown around me: $proximity") }.getOrNull()
    }
)

/**
 * Keeps the clustered point's single mode or falls back to bus. With a place distance of 120 and
 * an answer distance of 300 the item shows 120; with a null place distance it shows 300.
 */
fun Place.ClusteredLineStopPoint.toLineStopPoint(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
) = ClusteredLineStopPoint(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    categories = categories, description = description, brand = brand, name = name,
    mode = mode ?: Modes.BUS, modeImageName = null,
)

/**
 * Builds a StopPoint item that keeps the place's city and holds the place itself as its only stop
 * point.
 */
fun Place.StopPoint.toLineStopPoint(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
) = StopPoint(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    categories = categories, description = description, brand = brand, name = name, city = city,
    mode = modes ?: Modes.BUS, modeImageName = null, stopPoints = listOf(this),
)

/**
 * Also builds a StopPoint item, but with no city and no stopPoints list passed.
 */
fun Place.StopPointWithSchedules.toLineStopPoint(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
) = StopPoint(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    categories = categories, description = description, brand = brand, name = name,
    mode = mode ?: Modes.BUS, modeImageName = null,
)

/**
 * Turns the secondary actions and the categories into immutable lists for the StopArea item.
 */
internal fun Place.StopArea.toLineStopArea(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
) = StopArea(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second.toImmutableList(), infoAction = actions.third,
    categories = categories.toImmutableList(), description = description, brand = brand, name = name, city = city,
    mode = mode ?: Modes.BUS, modeImageName = null,
)

/**
 * Keeps the address and the city as separate fields, where the point of sale joins them.
 */
fun Place.RideSharingStation.toRideSharingStation(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
) = RideSharingStation(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    categories = categories, description = description, brand = brand, name = name, address = address, city = city,
)

/**
 * Joins address and city with a comma, giving null when both are missing. The opening hours become
 * a one-element list, or an empty one when absent, and the mode is always point of sale.
 */
fun Place.PointOfSale.toPointOfSale(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
) = PointOfSale(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    categories = categories, description = description, brand = brand, mode = Modes.POINTOFSALE, modeImageName = null,
    name = name, address = listOfNotNull(address, city).joinToString(", ").ifEmpty { null }, info = null,
    hours = listOfNotNull(openingHours),
)

/** The driver, departure, seats and price of the ad, each when known, as detail blocks. */
fun Place.RideSharingAd.toRideSharingAd(
    resources: Resources,
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
) = RideSharingAd(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
    categories = categories, description = description, brand = brand,
    name = name.ifBlank { resources.getString(CoreR.string.mode_ride_sharing) },
    infoBlocks = listOfNotNull(
        driverName?.let { DetailViewInfo.InfoBlock.Default(StringResource(CoreR.string.maas_booking_driver_title), StringResource(it)) },
        departureDate?.let { DetailViewInfo.InfoBlock.FullWidth(StringResource(CoreR.string.home_journey_item_departure_date_label, it)) },
        seats?.let { DetailViewInfo.InfoBlock.FullWidth(StringResource(CoreR.plurals.ridesharing_seats, it)) },
        price?.let { DetailViewInfo.InfoBlock.Default(StringResource(CoreR.string.priceinfo), StringResource(it)) },
    ),
)

/**
 * The favourite flag is copied from the place.
 */
fun Place.PointOfInterest.toPointOfInterest(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
): PointOfInterest {
    // A point of interest without a subcategory is treated as a generic place, and this one
    // category object fills both category and subCategory.
    val category = Place.PointOfInterest.Category(subCategory ?: PointOfInterestSubCategory.PLACE)
    return PointOfInterest(
        id = id, distance = this.distance ?: distance, latLng = latLng, description = description, brand = brand,
        name = name, category = category, subCategory = category, city = city, address = address,
        primaryAction = actions.first, secondaryActions = actions.second, infoAction = actions.third,
        categories = categories, isAFavorite = isFavorite,
    )
}

/**
 * Unlike the other mappers, it takes the modes from the caller rather than from the place. Each
 * line of the place is wrapped in a Transport.Line, and all lists are made immutable.
 */
fun Place.GroupedPoint.toGroupedPoint(
    distance: Int, brand: AppNetwork.Operator?, actions: Actions, categories: List<ProximityFilters.Category>,
    modes: List<Modes>,
) = GroupedPoint(
    id = id, distance = this.distance ?: distance, latLng = latLng,
    primaryAction = actions.first, secondaryActions = actions.second.toImmutableList(), infoAction = actions.third,
    categories = categories, description = description, brand = brand, name = name,
    modes = modes.toImmutableList(), lines = lines.map { Transport.Line(it) }.toImmutableList(),
)
