/*
 * Models every kind of place on the map as one sealed hierarchy, so a when over Place must cover
 * each subclass, and a new kind shows up wherever it is left out. All kinds override the same
 * seven members; apart from id, name and latLng, these default to null, so a place can be built
 * from sparse data. Each subclass then adds only what its own detail sheet needs. Because these
 * are data classes, two places are equal only when every field matches, distance included, so the
 * same stop fetched around two positions compares unequal.
 */
package com.calberio.model.core.data.place

import android.os.Parcelable
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.transport.Modes
import kotlinx.parcelize.Parcelize

/**
 * A place the backends know around a position: stops, stations, parks, points of interest,
 * vehicles... Each kind keeps what its detail sheet shows. [brandId] names the operator (see
 * AppNetwork.brands), [typeActions] are the actions offered on it, [distance] is in metres from
 * the position asked for.
 */
sealed class Place {
    /**
     * Identifies the place, but equality and hashing cover all fields, so two places with this
     * same id can still differ.
     */
    abstract val id: String
    abstract val name: String
    /**
     * Required in every kind, so no place exists without a position on the map.
     */
    abstract val latLng: LatLng
    /**
     * Null, the default, when no distance was given; a value of 250 reads as 250 metres from the
     * searched position.
     */
    abstract val distance: Int?
    abstract val brandId: String?
    abstract val typeActions: List<Action>?
    abstract val description: String?

    data class StopArea(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val mode: Modes? = null,
        val city: String? = null,
    ) : Place() {
        /** The stop area an action opens (e.g. its time sheets). */
        @Parcelize
        data class StopAreaAction(
            val id: String,
            val name: String? = null,
            val latLng: LatLng? = null,
        ) : Parcelable
    }

    /**
     * Has a single nullable Modes named modes, unlike the mode of StopArea. It may name its area
     * by stopAreaId alone or hold the whole StopArea, and either may be null.
     */
    data class StopPoint(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val modes: Modes? = null,
        val city: String? = null,
        val stopAreaId: String? = null,
        val extId: String? = null,
        val stopArea: StopArea? = null,
    ) : Place()

    /**
     * A stop point bundled with its next departures; schedules defaults to an empty list, so no
     * departures reads as empty and never as null.
     */
    data class StopPointWithSchedules(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val mode: Modes? = null,
        val schedules: List<StopPointTimeSchedule> = emptyList(),
    ) : Place()

    /**
     * A stop point drawn as part of a line cluster; it adds only the line's mode to the shared
     * members.
     */
    data class ClusteredLineStopPoint(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val mode: Modes? = null,
    ) : Place()

    /**
     * Stands for several stops shown as one point; modes and lines default to empty lists, so a
     * point built without them lists nothing instead of holding null.
     */
    data class GroupedPoint(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val gisTypeId: String? = null,
        val modes: List<Modes> = emptyList(),
        val lines: List<com.calberio.model.core.data.transport.Line> = emptyList(),
    ) : Place()

    /**
     * The one kind whose mode is required rather than nullable. The three flags default to false
     * when not given, and battery, autonomy, plate and fare stay null unless they are given; fare
     * is kept as a string.
     */
    data class FreeFloatingVehicle(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val gisTypeId: String? = null,
        val mode: Modes,
        val address: String? = null,
        val city: String? = null,
        val batteryLevel: Int? = null,
        val autonomy: Int? = null,
        val plateNumber: String? = null,
        val fare: String? = null,
        val isReserved: Boolean = false,
        val isDisabled: Boolean = false,
        val isLocked: Boolean = false,
    ) : Place()

    /**
     * Plain bike parking; capacity is its only own field and is null when not given.
     */
    data class BikePark(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val capacity: Int? = null,
    ) : Place()

    /**
     * Its three stand counts default to -1 instead of null like the other counts, so code must
     * test for a negative value to tell a missing count; 0 stays a real count of empty stands.
     */
    data class SecureBikePark(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val availableStands: Int = -1,
        val coveredBikeStands: Int = -1,
        val secureBikeStands: Int = -1,
    ) : Place()

    /**
     * Adds only an address and a city.
     */
    data class BikeRentalAgency(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
    ) : Place()

    /**
     * The counts stay null when not given; realTime and isFavorite default to false, and docks
     * defaults to an empty list.
     */
    data class BikeSharingStation(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val availableBikes: Int? = null,
        val availableStands: Int? = null,
        val realTime: Boolean = false,
        val isFavorite: Boolean = false,
        val docks: List<Dock> = emptyList(),
    ) : Place() {
        /** A stand of the station and the bike docked at it, if any. */
        data class Dock(
            val id: String,
            val name: String,
            val bikeId: String?,
            val bikeName: String?,
            val batteryValue: Int?,
            val status: Status?,
            val secured: Boolean?,
            val typeActions: List<Action>,
        ) {
            /**
             * The state of a dock; Dock keeps it nullable for a dock whose state was not given.
             */
            enum class Status { BIKE_AVAILABLE, BIKE_BOOKED, BIKE_DISABLED, DOCK_AVAILABLE, MAINTENANCE }
        }
    }

    /**
     * Mirrors BikeSharingStation for kick scooters but has no realTime or isFavorite flag, and its
     * Dock names a vehicle rather than a bike.
     */
    data class KickScooterStation(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val availableKickScooters: Int? = null,
        val availableStands: Int? = null,
        val docks: List<Dock> = emptyList(),
    ) : Place() {
        /** A stand of the station and the kick scooter parked at it, if any. */
        data class Dock(
            val id: String,
            val name: String,
            val vehicleId: String?,
            val vehicleName: String?,
            val batteryValue: Int?,
            val status: Status?,
            val secured: Boolean?,
            val typeActions: List<Action>,
        ) {
            /**
             * Only three states: unlike the bike dock, there is no booked or disabled state.
             */
            enum class Status { DOCK_AVAILABLE, MAINTENANCE, VEHICLE_AVAILABLE }
        }
    }

    /**
     * The counts come in two pairs: capacity and free spaces overall, then the same two as PRM
     * counts. Each is null when not given; for example, capacity 200 with availableParks 35 and
     * both PRM counts null.
     */
    data class Park(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val capacity: Int? = null,
        val availableParks: Int? = null,
        val capacityPRM: Int? = null,
        val availableParksPRM: Int? = null,
    ) : Place()

    /**
     * Has the same fields as Park but is a distinct type, so a when branch on Park does not catch
     * it, and it never equals a Park holding the same values.
     */
    data class ParkAndRide(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val capacity: Int? = null,
        val availableParks: Int? = null,
        val capacityPRM: Int? = null,
        val availableParksPRM: Int? = null,
    ) : Place()

    /**
     * Only an address and a city beyond the shared members.
     */
    data class RideSharingStation(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
    ) : Place()

    /**
     * Like RideSharingStation with a capacity added, which is null when not given.
     */
    data class RideSharingPark(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val capacity: Int? = null,
    ) : Place()

    /**
     * A ride offer on the map; departureDate and price stay the strings as received, so nothing
     * here parses or checks them.
     */
    data class RideSharingAd(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val driverName: String? = null,
        val departureDate: String? = null,
        val seats: Int? = null,
        val price: String? = null,
    ) : Place()

    /**
     * openingHours is one free string, not a parsed schedule.
     */
    data class PointOfSale(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val openingHours: String? = null,
    ) : Place()

    /**
     * isFavorite defaults to false and subCategory may be null; the nested Category, MapFile and
     * Sport are not fields of this class.
     */
    data class PointOfInterest(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val subCategory: PointOfInterestSubCategory? = null,
        val isFavorite: Boolean = false,
    ) : Place() {
        /** A category of points of interest: its kind and the server's label of it. */
        data class Category(val id: PointOfInterestSubCategory, val label: String? = null)

        /** A map (site plan) of the point of interest. */
        data class MapFile(val name: String?, val url: String)

        /** A sport held at the point of interest (Olympic and Paralympic sites). */
        data class Sport(val id: String, val name: String)
    }

    /**
     * A null evses means none were given, which code may need to tell apart from an empty list of
     * charging points.
     */
    data class ChargingStation(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val evses: List<Evse>? = null,
    ) : Place() {
        /** A charging point of the station and its connectors. */
        data class Evse(
            val id: String,
            val status: Status,
            val connectors: List<Connector> = emptyList(),
            val capabilities: List<Capabilities> = emptyList(),
        ) {
            /**
             * Five states; UNKNOWN is a value of its own, and Evse requires a non-null status.
             */
            enum class Status { AVAILABLE, CHARGING, UNKNOWN, REMOVED, INOPERATIVE }

            /**
             * Empty by default in Evse, for a charging point that lists no capabilities.
             */
            enum class Capabilities { RFID_READER, REMOTE_START_STOP_CAPABLE }

            /**
             * standard and powerType are required; kwPower is null when the power is unknown.
             */
            data class Connector(
                val standard: Standard,
                val kwPower: Double? = null,
                val powerType: PowerType,
            ) {
                enum class Standard { DOMESTIC_E, IEC_62196_T2, IEC_62196_T3A, CHADEMO, COMBO }

                enum class PowerType { AC_1_PHASE, AC_3_PHASE }
            }
        }
    }

    /**
     * availableCars is null when not given, so a station with no cars reads as 0 rather than null.
     */
    data class CarSharingStation(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
        val availableCars: Int? = null,
    ) : Place()

    /** A place of an outside provider (an address, a geocoder result); it has no detail sheet. */
    data class ExternalLocation(
        override val id: String,
        override val name: String,
        override val latLng: LatLng,
        override val distance: Int? = null,
        override val brandId: String? = null,
        override val typeActions: List<Action>? = null,
        override val description: String? = null,
        val address: String? = null,
        val city: String? = null,
    ) : Place()
}
