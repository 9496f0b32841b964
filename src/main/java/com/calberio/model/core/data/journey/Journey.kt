/*
 * Describes a journey as plain data with read-only properties: overall times and totals, emission
 * and fare values, and a list of Path entries. Each Path carries its own transport, stop points,
 * timing and optional per-mode detail objects. Nothing here computes or validates a value; all
 * come in through the constructors. The generated equals, hashCode and copy of each data class
 * compare and copy every property.
 */
package com.calberio.model.core.data.journey

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.network.AppNetwork.Operator
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.schedules.DisruptionPattern
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Transport
import com.calberio.webservice.actions.data.ActionResponse
import java.util.Date

/**
 * totalCost, fareAvailability and fareInformations appear both here and inside pricing, and the
 * class does not tie the two together. Code that changes one through copy must update the other
 * itself. Equality covers paths and every other property, so two instances with the same id but
 * different paths are not equal.
 */
data class Journey(
    val id: String,
    val origin: String,
    val startDatetime: Date,
    val arrivalDatetime: Date,
    val totalTime: Int,
    val totalTimeWalker: Int,
    val totalTimeCar: Int,
    val totalDistanceWalker: Int,
    val co2: String?,
    val carCo2: String?,
    val carPrice: Int?,
    val changesCount: Int,
    val criterion: String,
    val score: Score,
    val paths: List<Path>,
    val totalCost: Int,
    val fareAvailability: FareAvailability?,
    val fareInformations: List<FareInformation>,
    val pricing: Pricing?,
    val summaryCode: String?,
    val modes: List<Modes>
) {

    /**
     * totalPublicTransportCost and the other nullable fields may be null on their own, while
     * totalCost is always present.
     */
    data class Pricing(
        val totalCost: Int,
        val totalPublicTransportCost: Int?,
        val currency: String,
        val fareAvailability: FareAvailability?,
        val fareInformations: List<FareInformation>,
        val pricingInformation: PricingInformation?,
        val fareSubscriptionCoverage: FareSubscriptionCoverage?,
        val fareLabels: List<String>,
        val displayFareDetails: Boolean
    )

    data class PricingInformation(
        val title: String,
        val description: String,
        val link: Link?
    ) {
        data class Link(val url: String, val label: String)
    }

    /**
     * Only notes and actions have defaults, so every other property must be passed explicitly.
     * Nothing here links the nullable per-mode objects (carRental, bikeSharingStation, taxiRides
     * and the rest) to transport, so readers must handle any of them being null. disruptions is
     * itself nullable, which is distinct from an empty list.
     */
    data class Path(
        val transport: Transport,
        val start: Place.StopPoint,
        val end: Place.StopPoint,
        val startDatetime: Date,
        val arrivalDatetime: Date,
        val waitTime: Int,
        val commuteTime: Int,
        val duration: Int,
        val distance: Double,
        val score: Score,
        val indications: List<Indication>,
        val information: Information?,
        val shapes: List<String>,
        val vehicleJourney: VehicleJourney?,
        val freeFloatingVehicleInformation: FreeFloatingVehicleInformation?,
        val freeFloatingVehicleInformationCheckIn: FreeFloatingVehicleInformation?,
        val rideHailingInformation: RideHailingInformation?,
        val vtcInformation: VtcInformation?,
        val carRental: CarRental?,
        val carRentalStation: CarRentalStation?,
        val bikeSharingStation: BikeSharingStation?,
        val kickScooterStation: KickScooterStation?,
        val ridesharing: Ridesharing?,
        val ridesharingAd: RidesharingAd?,
        val rideSharingPark: RideSharingParkWrapper?,
        val parking: Parking?,
        val origin: String,
        val cost: Int?,
        val disruptions: List<Disruption>?,
        val taxiRides: Taxi?,
        val via: Via?,
        val type: String?,
        val notes: List<Notes> = emptyList(),
        /** What the path's operator offers (search or book an on-demand ride...), as the server gave it. */
        val actions: List<ActionResponse> = emptyList()
    ) {
        data class Via(
            val code: Int?,
            val name: String,
        )

        data class VehicleJourney(
            val id: String?,
            val line: Line,
            val destinationDisplay: String?,
            val direction: String?,
            val destinationId: String?,
            val vehicleNumber: String?,
            val positions: List<String>?
        )

        /**
         * Path uses this type for two properties, freeFloatingVehicleInformation and
         * freeFloatingVehicleInformationCheckIn, so a value alone does not show which one it came
         * from.
         */
        data class FreeFloatingVehicleInformation(
            val id: String,
            val name: String?,
            val mode: Modes,
            val operator: Operator
        )

        data class RideHailingInformation(
            val id: String?,
            val serviceName: String?,
            val waitingTime: Int,
            val operator: Operator?
        )

        data class VtcInformation(
            val serviceName: String?,
            val waitingTime: Int,
            val nbSeats: Int,
            val bookingLink: String?,
            val operator: Operator?
        )

        /**
         * distance is an Int while duration is a Double, the reverse of Path, where duration is an
         * Int and distance is a Double. Summing across both therefore needs an explicit
         * conversion.
         */
        data class Indication(
            val distance: Int,
            val duration: Double,
            val start: LatLng,
            val instruction: String,
            val icon: String
        )

        data class Information(
            val title: String?,
            val items: List<InformationItem>
        ) {
            data class InformationItem(
                val title: String,
                val description: String,
                val type: String?
            )
        }

        data class CarRental(
            val id: String,
            val category: String,
            val brand: String,
            val model: String,
            val limitStartTime: String?,
            val operator: Operator?
        )

        data class CarRentalStation(
            val id: String,
            val operator: Operator?
        )

        data class BikeSharingStation(
            val id: String,
            val name: String,
            val operator: Operator?,
            val chances: BikeSharingStationChance?
        )

        data class KickScooterStation(
            val id: String,
            val name: String,
            val operator: Operator?
        )

        data class BikeSharingStationChance(
            val date: String,
            val bikes: Double,
            val stands: Double,
            val origin: String
        )

        /**
         * departureDate is kept as a String rather than a Date like Path.startDatetime, so
         * comparing it with path times requires parsing first.
         */
        data class Ridesharing(
            val id: String?,
            val availableSeats: Int,
            val placesAvailability: Boolean,
            val origin: String,
            val operator: Operator?,
            val driverName: String,
            val iconUri: String?,
            val ridesharingmode: Int,
            val departureDate: String,
            val fromId: String,
            val toId: String
        )

        data class RidesharingAd(
            val id: String?,
            val driverName: String,
            val iconUri: String
        )

        /**
         * The nested RideSharingPark holds a list of Action, whereas Path.actions holds
         * ActionResponse values, and the two are separate types.
         */
        data class RideSharingParkWrapper(
            val access: String,
            val carPath: CarPath,
            val rideSharingPark: RideSharingPark
        ) {
            data class CarPath(val mode: Modes, val shape: String, val origin: String)
            data class RideSharingPark(
                val id: String,
                val operatorId: String?,
                val name: String,
                val lat: Double,
                val lon: Double,
                val city: String,
                val capacity: Int,
                val actions: List<Action>
            )
        }

        data class Parking(val id: String, val operator: Operator?)

        /**
         * patterns defaults to an empty list, so a disruption built without patterns reads as
         * having none rather than null.
         */
        data class Disruption(
            val id: String,
            val title: String,
            val category: String,
            val criticity: String,
            val message: String,
            val patterns: List<DisruptionPattern> = listOf(),
        )

        /**
         * The class does not check that minTime is at most maxTime, or that either matches the
         * durations in rides.
         */
        data class Taxi(
            val maxTime: Int,
            val minTime: Int,
            val rides: List<Ride>
        ) {
            data class Ride(val carDuration: Int, val driver: Driver, val waitDuration: Int)
            data class Driver(val association: String, val city: String, val name: String, val phoneNumber: String)
        }

        data class Notes(
            val code: String,
            val description: String
        )
    }

    /**
     * Wrapping the Int gives Score value equality, so Score(3) equals Score(3), while keeping it a
     * distinct type from a plain Int.
     */
    data class Score(val value: Int)

    /**
     * The constants are declared YES, PARTIAL, NO, so ordinal and compareTo put YES first.
     * Reordering them changes any sorting or ordinal-based storage.
     */
    enum class FareAvailability {
        YES,
        PARTIAL,
        NO
    }

    /**
     * It has the same constant names as FareAvailability but is a separate type, so a value of one
     * cannot be used as the other without mapping by name.
     */
    enum class FareSubscriptionCoverage {
        YES,
        PARTIAL,
        NO
    }

    /**
     * cost is an Int with currency kept beside it, so a sum across FareInformation entries only
     * makes sense when their currency strings match.
     */
    data class FareInformation(
        val name: String,
        val cost: Int,
        val currency: String,
        val isTransitPass: Boolean,
        val actions: List<Action>
    )
}
