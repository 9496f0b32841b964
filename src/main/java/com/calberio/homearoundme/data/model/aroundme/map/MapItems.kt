/*
 * Declares map markers for proximity kinds whose look is fixed. Each holds only an id, a position,
 * an operator and filter categories. It answers its icon, colour and filter type from constants,
 * the filter type being a class that filter types can be tested against. Some kinds first ask the
 * mode tables for a drawable or colour and fall back to a fixed resource. As data classes, two
 * markers are equal when id, position, operator and categories all match; the computed properties
 * take no part.
 */
package com.calberio.homearoundme.data.model.aroundme.map

import com.calberio.core.R
import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getDrawable
import com.calberio.feature.interop.homearoundme.model.AroundMeItem
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.layouts.ProximityFilters
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Modes

/**
 * Map markers of the kinds that have a fixed look: icon, colour and filter type do not depend on
 * the item's data.
 */
data class BikePark(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    /**
     * The mode table's drawable wins, and the fixed bike park icon is used only when that lookup
     * returns null.
     */
    override val iconRes: Int get() = Modes.BIKEPARK.getDrawable() ?: R.drawable.ic_mode_bike_park
    /**
     * The design colour is passed to the mode lookup as its fallback argument.
     */
    override val colorRes: Int get() = Modes.BIKEPARK.getColorRes(com.calberio.design.R.color.mode_bike_park)
    /**
     * Returns a class rather than an instance, so a filter type can be tested against it with
     * isInstance, the way the zone mapper does.
     */
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.BikePark::class.java
}

/**
 * Icon and colour here are plain resources, with no mode lookup.
 */
data class BikeRentalAgency(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_bike_rental_agency
    override val colorRes: Int get() = com.calberio.design.R.color.mode_bike_rental_agency
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.BikeRentalAgency::class.java
}

/**
 * Built from a proximity point or directly from an id and a position (a bike sharing station
 * opened from outside the map).
 */
data class BikeSharingStation(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_bikesharingstation
    override val colorRes: Int get() = com.calberio.design.R.color.mode_bikesharingstation
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.BikeSharingStation::class.java
}

data class CarSharingStation(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_carsharingstation
    override val colorRes: Int get() = com.calberio.design.R.color.mode_carsharingstation
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.CarSharingStation::class.java
}

data class ChargingStation(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_carsharingstation
    override val colorRes: Int get() = com.calberio.design.R.color.mode_charging_station
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.ChargingStation::class.java
}

/**
 * Stop points gathered by line at one position: the server tells them apart by position, not by
 * id (see ProximityRepository.getProximityPlaceItemFromCache).
 */
data class ClusteredLineStopPoint(
    override val id: String,
    override val latLng: LatLng,
    override val mode: Modes,
    override val modeImageName: String? = null,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Modded, AroundMeItem.Categorized {
    /**
     * Icon and colour follow the marker's mode. When the mode has no drawable the bus icon is
     * used, and black is the colour fallback.
     */
    override val iconRes: Int get() = mode.getDrawable() ?: R.drawable.ic_mode_bus
    override val colorRes: Int get() = mode.getColorRes(com.calberio.design.R.color.black)
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.ClusteredLineStopPoint::class.java
}

data class DisruptionPlace(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    /**
     * Uses the same icon and colour as the zone-list DisruptionPlace, so a disrupted place looks
     * alike on the map and in the list.
     */
    override val iconRes: Int get() = R.drawable.ic_medium_construction
    override val colorRes: Int get() = com.calberio.design.R.color.black
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.DisruptionPlace::class.java
}

data class RideSharingAd(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_ridesharing
    override val colorRes: Int get() = com.calberio.design.R.color.mode_ridesharing
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.RideSharingAd::class.java
}

/**
 * Uses the same icon and colour as the list RideSharingPark, so the marker and the list row match.
 */
data class RideSharingPark(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_ride_sharing_park
    override val colorRes: Int get() = com.calberio.design.R.color.mode_ridesharing_park
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.RideSharingPark::class.java
}

data class RideSharingStation(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_ridesharing_station
    override val colorRes: Int get() = com.calberio.design.R.color.mode_ridesharingstation
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.RideSharingStation::class.java
}

data class SecureBikePark(
    override val id: String,
    override val latLng: LatLng,
    override val brand: AppNetwork.Operator?,
    override val categories: List<ProximityFilters.Category> = emptyList(),
) : MapItem(), AroundMeItem.Categorized {
    override val iconRes: Int get() = R.drawable.ic_mode_secure_bike_park
    override val colorRes: Int get() = com.calberio.design.R.color.mode_secure_bike_park
    override val type: Class<out ProximityFilters.Type> get() = ProximityFilters.Type.SecureBikePark::class.java
}
