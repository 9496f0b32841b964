/*
 * Turns domain `Point` values into around-me `MapItem` markers and works out marker sizes.
 * `toMapProximityItem` sends each `Point` subtype to its own builder. It passes the operator found
 * by `brandId` and the filter categories whose types match the point. Then it sets the reduced
 * point color and, when a clustering config is given, copies zoom ranges from the first matching
 * cluster level. `applyClusteringConfig` throws `ClassNotFoundException` when no level matches the
 * item's type and mode, so a config must cover every item type it is applied to.
 * `getMapMarkerSize` picks a pixel size from dimension resources.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import android.content.Context
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.homearoundme.R
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.point.Point
import com.calberio.model.proximity.ProximityClustering

/**
 * The builder runs first, then the color, then the clustering ranges. `applyClusteringConfig`
 * chooses its level by the concrete `MapItem` subtype the builder returned. Any
 * `ClassNotFoundException` it throws passes through to the caller, but only when `config` is
 * non-null.
 */
@Throws(ClassNotFoundException::class)
fun Point.toMapProximityItem(
    operators: Map<String, AppNetwork.Operator?>,
    proximities: List<ProximityFilters>,
    config: ProximityClustering? = null,
): MapItem {
    // A `brandId` that is absent from the map, or mapped to null, gives a null operator. The
    // builders then get null, and the color falls back to the default clustering color.
    val appNetwork = operators[this.brandId]
    // This may be an empty list when no filter entry matches the point.
    val categories = getPlaceCategories(proximities)

    // This `when` is an expression with no `else`, so it must cover every `Point` subtype. A new
    // subtype needs a branch here and in `getPlaceCategories`.
    val mapItem = when (this) {
        is Point.BikePark -> {
            toBikePark(this, appNetwork, categories)
        }

        is Point.BikeRentalAgency -> {
            toBikeRentalAgency(this, appNetwork, categories)
        }

        is Point.BikeSharingStation -> {
            toBikeSharingStation(this, appNetwork, categories)
        }

        is Point.KickScooterStation -> {
            toKickScooterStation(this, appNetwork, categories)
        }

        is Point.ClusteredLineStopPoint -> {
            toLineStopPoint(this, appNetwork, categories)
        }

        is Point.Park -> {
            toPark(this, appNetwork, categories)
        }

        is Point.ParkAndRide -> {
            toParkAndRide(this, appNetwork, categories)
        }

        is Point.RideSharingStation -> {
            toRideSharingStation(this, appNetwork, categories)
        }

        is Point.RideSharingPark -> {
            toRideSharingPark(this, appNetwork, categories)
        }

        is Point.StopArea -> {
            toStopArea(this, appNetwork, categories)
        }

        is Point.StopPoint -> {
            toStopPoint(this, appNetwork, categories)
        }

        is Point.PointOfSale -> {
            toPointOfSale(this, appNetwork, categories)
        }

        is Point.SecureBikePark -> {
            toSecureBikePark(this, appNetwork, categories)
        }

        is Point.FreeFloatingVehicle -> {
            toFreeFloatingVehicle(this, appNetwork, categories)
        }

        is Point.RideSharingAd -> {
            toRideSharingAd(this, appNetwork, categories)
        }

        is Point.ChargingStation -> {
            toChargingStation(this, appNetwork, categories)
        }

        is Point.CarSharingStation -> {
            toCarSharingStation(this, appNetwork, categories)
        }

        is Point.DisruptionPlace -> {
            toDisruptionPlace(this, appNetwork, categories)
        }

        is Point.PointOfInterest -> {
            toPointOfInterest(this, appNetwork, categories)
        }

        is Point.GroupedPoint -> {
            toGroupedPoint(this, appNetwork, categories)
        }
    }
    // This is assigned even without a config. In that case it is always null, because both color
    // lookups go through `config`.
    mapItem.reducePointColor = getReducedPointColor(config, appNetwork)
    // With a null config the item keeps whatever ranges the builder gave it.
    config?.apply {
        applyClusteringConfig(mapItem, config)
    }
    return mapItem
}

// Operator-specific color if configured, otherwise the default clustering color
private fun getReducedPointColor(
    config: ProximityClustering?,
    appNetwork: AppNetwork.Operator?,
) = (if (appNetwork != null && config != null) {
    // For example, an operator with id "A" takes the color of the first `operatorColors` entry
    // whose id is "A". If there is no such entry, or its color is null, the elvis falls through to
    // `defaultColor`.
    config.colors?.operatorColors?.firstOrNull { it.id == appNetwork.id }?.color
} else null) ?: config?.colors?.defaultColor

/**
 * This only picks the `ProximityFilters.Type` class that matches this point's subtype.
 * `filterProximityInstance` does the matching.
 */
private fun Point.getPlaceCategories(proximities: List<ProximityFilters>): List<ProximityFilters.Category> =
    filterProximityInstance(
        proximities,
        when (this) {
            is Point.BikePark -> ProximityFilters.Type.BikePark::class.java
            is Point.BikeRentalAgency -> ProximityFilters.Type.BikeRentalAgency::class.java
            is Point.BikeSharingStation -> ProximityFilters.Type.BikeSharingStation::class.java
            is Point.KickScooterStation -> ProximityFilters.Type.KickScooterStation::class.java
            is Point.ClusteredLineStopPoint -> ProximityFilters.Type.ClusteredLineStopPoint::class.java
            is Point.Park -> ProximityFilters.Type.Park::class.java
            is Point.ParkAndRide -> ProximityFilters.Type.ParkAndRide::class.java
            is Point.RideSharingStation -> ProximityFilters.Type.RideSharingStation::class.java
            is Point.RideSharingPark -> ProximityFilters.Type.RideSharingPark::class.java
            is Point.StopArea -> ProximityFilters.Type.StopArea::class.java
            is Point.StopPoint -> ProximityFilters.Type.StopPoint::class.java
            is Point.PointOfSale -> ProximityFilters.Type.PointOfSale::class.java
            is Point.SecureBikePark -> ProximityFilters.Type.SecureBikePark::class.java
            is Point.FreeFloatingVehicle -> ProximityFilters.Type.FreeFloatingVehicle::class.java
            is Point.RideSharingAd -> ProximityFilters.Type.RideSharingAd::class.java
            is Point.ChargingStation -> ProximityFilters.Type.ChargingStation::class.java
            is Point.CarSharingStation -> ProximityFilters.Type.CarSharingStation::class.java
            is Point.DisruptionPlace -> ProximityFilters.Type.DisruptionPlace::class.java
            is Point.PointOfInterest -> ProximityFilters.Type.PointOfInterest::class.java
            is Point.GroupedPoint -> ProximityFilters.Type.GroupedPoint::class.java
        }
    )

/**
 * Returns the category of each filter entry that holds at least one type of `clazz` accepted by
 * the mode, operator or subcategory check. If two entries share a category, the list holds it
 * twice. An empty `proximities` gives an empty list.
 */
private fun <T : ProximityFilters.Type> Point.filterProximityInstance(
    proximities: List<ProximityFilters>,
    clazz: Class<T>,
): List<ProximityFilters.Category> {
    val result = mutableListOf<ProximityFilters.Category>()

    // Each safe cast gives null when the point is a different subtype. The lookup then uses a null
    // key. Types not listed in the inner `when` are accepted as soon as their class matches.
    proximities.forEach { pointProximityFilters ->

        val item = pointProximityFilters.types.filterIsInstance(clazz)
            .filter { type ->
                when (type) {
                    is ProximityFilters.Type.StopArea -> type.modes.containsKey((this as? Point.StopArea)?.mode)
                    is ProximityFilters.Type.StopPoint -> type.modes.containsKey((this as? Point.StopPoint)?.modes)
                    is ProximityFilters.Type.ClusteredLineStopPoint -> type.modes.containsKey((this as? Point.ClusteredLineStopPoint)?.mode)
                    // Matches either by mode or by operator
                    is ProximityFilters.Type.FreeFloatingVehicle -> type.modes.containsKey((this as? Point.FreeFloatingVehicle)?.mode)
                        || type.operators.keys.map { it.id }
                        .contains((this as? Point.FreeFloatingVehicle)?.brandId)

                    is ProximityFilters.Type.PointOfInterest -> type.poiSubCategories.containsKey((this as? Point.PointOfInterest)?.subCategory)
                    else -> true
                }

            }
        // For example, an entry whose `StopArea` type has a `BUS` key accepts a stop area with
        // mode `BUS`. It skips a `TRAM` one unless another `StopArea` type in the same entry lists
        // `TRAM`.
        if (item.isNotEmpty()) {
            result.add(pointProximityFilters.category)
        }
    }
    return result
}

/**
 * Copies zoom ranges from the first matching cluster level into `mapItem`. It throws when the
 * item's class has no mapping or when no level fits.
 */
@Throws(ClassNotFoundException::class)
fun applyClusteringConfig(mapItem: MapItem, config: ProximityClustering) {
    // Line stop points share the stop area clustering configuration
    val classType = when (mapItem) {
        is FreeFloatingVehicle -> ProximityFilters.Type.FreeFloatingVehicle::class
        is ClusteredLineStopPoint -> ProximityFilters.Type.StopArea::class
        is StopArea -> ProximityFilters.Type.StopArea::class
        is StopPoint -> ProximityFilters.Type.StopPoint::class
        is CarSharingStation -> ProximityFilters.Type.CarSharingStation::class
        is Park -> ProximityFilters.Type.Park::class
        is ParkAndRide -> ProximityFilters.Type.ParkAndRide::class
        is RideSharingPark -> ProximityFilters.Type.RideSharingPark::class
        is BikePark -> ProximityFilters.Type.BikePark::class
        is BikeSharingStation -> ProximityFilters.Type.BikeSharingStation::class
        is KickScooterStation -> ProximityFilters.Type.KickScooterStation::class
        is SecureBikePark -> ProximityFilters.Type.SecureBikePark::class
        is BikeRentalAgency -> ProximityFilters.Type.BikeRentalAgency::class
        is PointOfSale -> ProximityFilters.Type.PointOfSale::class
        is PointOfInterest -> ProximityFilters.Type.PointOfInterest::class
        is RideSharingStation -> ProximityFilters.Type.RideSharingStation::class
        is ChargingStation -> ProximityFilters.Type.ChargingStation::class
        is RideSharingAd -> ProximityFilters.Type.RideSharingAd::class
        is DisruptionPlace -> ProximityFilters.Type.DisruptionPlace::class
        is GroupedPoint -> ProximityFilters.Type.GroupedPoint::class
        else -> throw ClassNotFoundException("MapItem type not found : ${mapItem::class}")
    }
    // This compares exact `KClass` values, so only levels whose type class is exactly `classType`
    // are kept. Their order in `config.levels` is preserved.
    val groups = config.levels.filter {
        it.type::class == classType
    }

    // The first match wins, so the order of `config.levels` decides between levels of the same
    // type. Only items implementing `AroundMeItem.Modded` are checked against the level's modes.
    // Any other item takes the first level of its type.
    val range = groups.firstOrNull { group: ProximityClustering.ClusterLevel ->
        if (mapItem is AroundMeItem.Modded) {
            when (val type: ProximityFilters.Type = group.type) {
                is ProximityFilters.Type.StopArea -> type.modes.containsKey((mapItem).mode)
                is ProximityFilters.Type.StopPoint -> type.modes.containsKey((mapItem).mode)
                is ProximityFilters.Type.ClusteredLineStopPoint -> type.modes.containsKey((mapItem).mode)
                is ProximityFilters.Type.FreeFloatingVehicle -> type.modes.containsKey((mapItem).mode)
                else -> true
            }
        } else true
    } ?: throw ClassNotFoundException("Type not Found :---MapItem : $mapItem---MapItemClassType : $classType---Groups: $groups")


    // These two ranges are set for every item type. Whatever the builder set is overwritten.
    mapItem.smallRange = range.smallRange
    mapItem.fullRange = range.fullRange

    // A grouped point needs both `nameRange` and `linePictoRange` on its level. If either is null,
    // `!!` throws `NullPointerException`.
    if (mapItem is GroupedPoint) {
        mapItem.nameRange = range.nameRange!!
        mapItem.linePictoRange = range.linePictoRange!!
    }
    // A point of interest keeps its existing `nameRange` when the level has none.
    if (mapItem is PointOfInterest) {
        range.nameRange?.let {
            mapItem.nameRange = it
        }
    }
}


/**
 * Only items implementing `AroundMeItem.HasPoi` whose `poi` is `JO2024_SITE` use the `poijo`
 * dimension. Every other item gets the standard marker size. The value comes back in pixels for
 * the current configuration.
 */
fun MapItem.getMapMarkerSize(context: Context): Int {
    return if (this is AroundMeItem.HasPoi) {
        when (poi) {
            PointOfInterestSubCategory.JO2024_SITE -> context.resources.getDimensionPixelSize(
                R.dimen.around_me_marker_size_poijo
            )

            else -> context.resources.getDimensionPixelSize(R.dimen.around_me_marker_size)
        }
    } else context.resources.getDimensionPixelSize(R.dimen.around_me_marker_size)
}
