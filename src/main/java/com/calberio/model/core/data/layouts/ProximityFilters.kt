/*
 * Describes the filters for one proximity map layer: a Category that picks the layer and a list of
 * Type entries. Each Type entry carries filterable and enabled flags, plus Boolean-valued maps
 * keyed by transport mode, network operator or point-of-interest subcategory, depending on which
 * capability interfaces its subtype implements. Type.from turns a type name, matched without
 * regard to case, into the matching subtype and keeps only the maps that subtype declares. Callers
 * can read modes() and operators() on any Type without checking its subtype and get an empty map
 * where the capability is absent. ProximityFiltersTypes lists the names that from accepts.
 */
package com.calberio.model.core.data.layouts

import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.place.PointOfInterestSubCategory
import com.calberio.model.core.data.transport.Modes
import java.util.Locale

/**
 * The types list defaults to empty, so a filter built from a category alone carries no per-type
 * entries. Data class equality compares the category and every entry of types, in order.
 */
data class ProximityFilters(
    val category: Category,
    val types: List<Type> = emptyList()
) {
    enum class Category {
        RAPIDTRANSIT, TRAIN, RAILSHUTTLE, FUNICULAR, PUBLICTRANSPORT,
        CARSHARING, PARK, PARKANDRIDE,
        BIKE, TRAIN_RAPIDTRANSIT, METRO, TRAM, BUS, FREEFLOATING, SCOOTER, KICKSCOOTER, RIDESHARING, SECUREBIKEPARK,
        PLACE, POINTOFINTEREST, TOD, POINTOFSALE, JO2024_SITE, JO2024_PARKANDRIDE, JO2024_BIKEPARK,
        /**
         * GROUPEDPOINT ends with a semicolon because the enum body goes on to declare a function
         * after the constants.
         */
        GROUPEDPOINT;

        /**
         * Resolves a subcategory string through PointOfInterestSubCategory.fromString only for the
         * four point-of-interest-style categories. Every other category returns null without
         * reading the argument, so BUS with any string gives null.
         */
        fun poiSubCategoryFromString(poiSubCategory: String?): PointOfInterestSubCategory? = when (this) {
            JO2024_SITE, JO2024_BIKEPARK, JO2024_PARKANDRIDE, POINTOFINTEREST -> PointOfInterestSubCategory.fromString(poiSubCategory)
            else -> null
        }
    }

    /**
     * Root of the per-type filters. Every subclass overrides filterable and enabled with its own
     * constructor properties, which default to not filterable and enabled, so reads of these flags
     * return the subclass values.
     */
    sealed class Type(open val filterable: Boolean = false, open val enabled: Boolean = true) {

        /**
         * Capability check by safe cast: subtypes implementing WithModes return their map and all
         * others return an empty map. Callers can therefore iterate modes on any Type without a
         * when over the subclasses.
         */
        fun modes(): Map<Modes, Boolean> = (this as? WithModes)?.modes ?: emptyMap()

        /**
         * Same pattern as modes(): a CarSharingStation yields its operator map, while a
         * PointOfSale yields an empty one.
         */
        fun operators(): Map<AppNetwork.Operator, Boolean> = (this as? WithOperators)?.operators ?: emptyMap()

        interface WithModes {
            val modes: Map<Modes, Boolean>
        }

        interface WithOperators {
            val operators: Map<AppNetwork.Operator, Boolean>
        }

        /**
         * Only PointOfInterest implements this. Unlike modes and operators, Type has no accessor
         * for it, so callers read the map through a check against WithPoiSubCategories.
         */
        interface WithPoiSubCategories {
            val poiSubCategories: Map<PointOfInterestSubCategory, Boolean>
        }

        /**
         * The first four subtypes take both a mode map and an operator map, and from passes both
         * through unchanged.
         */
        data class FreeFloatingVehicle(override val modes: Map<Modes, Boolean>, override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithModes, WithOperators
        data class StopArea(override val modes: Map<Modes, Boolean>, override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithModes, WithOperators
        data class StopPoint(override val modes: Map<Modes, Boolean>, override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithModes, WithOperators
        data class ClusteredLineStopPoint(override val modes: Map<Modes, Boolean>, override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithModes, WithOperators
        /**
         * From here through RideSharingAd, the subtypes carry operators only, so a mode map given
         * to from for these names is dropped.
         */
        data class CarSharingStation(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class Park(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class ParkAndRide(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class RideSharingPark(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators

        data class BikePark(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class BikeSharingStation(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class KickScooterStation(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class SecureBikePark(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable = filterable), WithOperators
        data class BikeRentalAgency(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class RideSharingStation(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        data class RideSharingAd(override val operators: Map<AppNetwork.Operator, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithOperators
        /**
         * These four subtypes carry no maps: modes() and operators() on them return empty maps,
         * and from ignores every map argument for them.
         */
        data class PointOfSale(override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled)
        data class ChargingStation(override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled)
        data class TodZone(override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled)
        data class DisruptionPlace(override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled)
        /**
         * This is the only subtype with a subcategory map. Its parameters put the two flags before
         * the map, and from follows that order when constructing it.
         */
        data class PointOfInterest(
            override val filterable: Boolean = false,
            override val enabled: Boolean = true,
            override val poiSubCategories: Map<PointOfInterestSubCategory, Boolean>
        ) : Type(filterable, enabled), WithPoiSubCategories

        /**
         * GroupedPoint and the five subtypes below carry modes only, so operator and subcategory
         * maps passed to from for them are discarded.
         */
        data class GroupedPoint(override val modes: Map<Modes, Boolean>, override val filterable: Boolean = false, override val enabled: Boolean = true) : Type(filterable, enabled), WithModes

        data class JO2024Site(override val modes: Map<Modes, Boolean>,
                                    override val filterable: Boolean = false,
                                    override val enabled: Boolean = true): Type(filterable, enabled), WithModes

        data class JO2024ParkAndRide(override val modes: Map<Modes, Boolean>,
                                    override val filterable: Boolean = false,
                                    override val enabled: Boolean = true): Type(filterable, enabled), WithModes

        data class JO2024BikePark(override val modes: Map<Modes, Boolean>,
                                  override val filterable: Boolean = false,
                                  override val enabled: Boolean = true): Type(filterable, enabled), WithModes

        /**
         * from builds this for the name BicycleParkingId; the plain name BicycleParking matches no
         * branch and makes from throw.
         */
        data class BicycleParking(override val modes: Map<Modes, Boolean>,
                                  override val filterable: Boolean = false,
                                  override val enabled: Boolean = true): Type(filterable, enabled), WithModes

        /**
         * Likewise reached only through the name ParkingId, since from("Parking") matches no
         * branch and throws.
         */
        data class Parking(override val modes: Map<Modes, Boolean>,
                                 override val filterable: Boolean = false,
                                 override val enabled: Boolean = true): Type(filterable, enabled), WithModes


        companion object {
            /**
             * Lowercases each branch literal with the same default locale as the input, so both
             * sides of every comparison are folded the same way.
             */
            private fun String.lowercaseDefault(): String = lowercase(Locale.getDefault())

            /**
             * Picks the subtype whose name equals value after lowercasing, so "stoparea" and
             * "STOPAREA" both yield StopArea(modes, operators, filterable, enabled). Matching is
             * whole-string equality, so "Park" gives Park and never ParkAndRide. Maps that the
             * chosen subtype does not declare are dropped. Any unmatched value makes error throw
             * an IllegalStateException whose message includes value, modes and operators. Each
             * call lowercases the branch literals again, one by one, until a branch matches.
             */
            fun from(value: String,
                     modes: Map<Modes, Boolean> = emptyMap(),
                     operators: Map<AppNetwork.Operator, Boolean> = emptyMap(),
                     poiSubCategories: Map<PointOfInterestSubCategory, Boolean> = emptyMap(),
                     filterable: Boolean = false,
                     enabled: Boolean = true
            ): Type =
                when (value.lowercase(Locale.getDefault())) {
                    "FreeFloatingVehicle".lowercaseDefault() -> FreeFloatingVehicle(modes, operators, filterable, enabled)
                    "StopArea".lowercaseDefault() -> StopArea(modes, operators, filterable, enabled)
                    "StopPoint".lowercaseDefault() -> StopPoint(modes, operators, filterable, enabled)
                    "ClusteredLineStopPoint".lowercaseDefault() -> ClusteredLineStopPoint(modes, operators, filterable, enabled)
                    "CarSharingStation".lowercaseDefault() -> CarSharingStation(operators, filterable, enabled)
                    "Park".lowercaseDefault() -> Park(operators, filterable, enabled)
                    "ParkAndRide".lowercaseDefault() -> ParkAndRide(operators, filterable, enabled)
                    "RideSharingPark".lowercaseDefault() -> RideSharingPark(operators, filterable, enabled)
                    "BikePark".lowercaseDefault() -> BikePark(operators, filterable, enabled)
                    "BikeSharingStation".lowercaseDefault() -> BikeSharingStation(operators, filterable, enabled)
                    "KickScooterStation".lowercaseDefault() -> KickScooterStation(operators, filterable, enabled)
                    "SecureBikePark".lowercaseDefault() -> SecureBikePark(operators, filterable, enabled)
                    "BikeRentalAgency".lowercaseDefault() -> BikeRentalAgency(operators, filterable, enabled)
                    "RideSharingStation".lowercaseDefault() -> RideSharingStation(operators, filterable, enabled)
                    "PointOfSale".lowercaseDefault() -> PointOfSale(filterable, enabled)
                    "RideSharingAd".lowercaseDefault() -> RideSharingAd(operators, filterable, enabled)
                    "ChargingStation".lowercaseDefault() -> ChargingStation(filterable, enabled)
                    "TodZone".lowercaseDefault() -> TodZone(filterable, enabled)
                    "DisruptionPlace".lowercaseDefault() -> DisruptionPlace(filterable, enabled)
                    "PointOfInterest".lowercaseDefault() -> PointOfInterest(filterable, enabled, poiSubCategories)
                    "GroupedPoint".lowercaseDefault() -> GroupedPoint(modes, filterable, enabled)
                    "JO2024Site".lowercaseDefault() -> JO2024Site(modes, filterable, enabled)
                    "JO2024BikePark".lowercaseDefault() -> JO2024BikePark(modes, filterable, enabled)
                    "JO2024ParkAndRide".lowercaseDefault() -> JO2024ParkAndRide(modes, filterable, enabled)
                    "BicycleParkingId".lowercaseDefault() -> BicycleParking(modes, filterable, enabled)
                    "ParkingId".lowercaseDefault() -> Parking(modes, filterable, enabled)
                    else -> error("Not mapped : {$value} - {$modes} - {$operators} ")
                }
        }
    }

    /**
     * Names accepted by Type.from, one constant per branch (26 of each), including the Id-suffixed
     * BicycleParkingId and ParkingId. Passing any constant's name to from therefore matches a
     * branch instead of throwing.
     */
    enum class ProximityFiltersTypes {
        FreeFloatingVehicle, StopArea, StopPoint, ClusteredLineStopPoint,
        CarSharingStation, Park, ParkAndRide, RideSharingPark,
        BikePark, BikeSharingStation, KickScooterStation, SecureBikePark, BikeRentalAgency, RideSharingStation,
        PointOfSale, RideSharingAd, ChargingStation, TodZone, DisruptionPlace, PointOfInterest, GroupedPoint,
        JO2024Site, JO2024ParkAndRide, JO2024BikePark, BicycleParkingId, ParkingId
    }

}
