/*
 * getGuidingSteps turns a Journey's steps into GuidingStep subclasses, chosen by the concrete step
 * type and then by mode, so that screens can use exhaustive when checks. A TODStep yields two
 * entries, so indices here can differ from the journey's step indices. PublicTransport and
 * BikeSharingStation hold mutable geofence statuses, which live only as long as those objects.
 * getAllGuidingStops picks the stops that get geofences.
 */
package com.`is`.android.views.guiding.model

import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.results.step.ExtendedInfoStep
import com.calberio.instantbase.model.trip.results.step.PrivateBikeStep
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.transport.Modes
import com.`is`.android.domain.trip.results.step.BikeSharingStationStep
import com.`is`.android.domain.trip.results.step.CarRentalStep
import com.`is`.android.domain.trip.results.step.CarStep
import com.`is`.android.domain.trip.results.step.FreeFloatingVehicleInformationStep
import com.`is`.android.domain.trip.results.step.FreeFloatingVehicleStep
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.ParkStep
import com.`is`.android.domain.trip.results.step.TODStep
import com.`is`.android.domain.trip.results.step.ViaStep
import com.`is`.android.domain.trip.results.step.WaitingStep
import com.`is`.android.domain.trip.results.step.WalkStep

/** No geofence transition seen yet for a stop or a station. */
const val GUIDING_STATUS_NONE = -1

/**
 * One stop of a public transport step during guidance, with the last geofence transition seen
 * there (Geofence.GEOFENCE_TRANSITION_ENTER or _EXIT, [GUIDING_STATUS_NONE] before any).
 */
class GuidingStop(val stop: Stop, var guidingRoadMapStatus: Int = GUIDING_STATUS_NONE)

/**
 * A step of the guided journey, as the guidance screen and its geofences see it: each step of the
 * journey becomes one guiding step of its kind, that wraps it.
 */
sealed class GuidingStep {

    /**
     * Each subclass narrows this to its own step type; for example, CarRental's step is a
     * CarRentalStep, so matching on the subclass gives a typed step.
     */
    abstract val step: Step

    /**
     * These are read from the wrapped step on every access and never cached.
     */
    val mode: Modes get() = step.mode
    val fromStop: Stop get() = step.from
    val toStop: Stop get() = step.to

    class BasicStep(override val step: Step) : GuidingStep()
    /**
     * Used only for the BIKEPARK and SECUREBIKEPARK modes, when the step is none of the typed
     * kinds matched before it.
     */
    class BikePark(override val step: Step) : GuidingStep()
    /**
     * Chosen for a CarRentalStep.
     */
    class CarRental(override val step: CarRentalStep) : GuidingStep()
    /**
     * Chosen for a FreeFloatingVehicleStep; a FreeFloatingVehicleInformationStep becomes
     * VehicleParking.FreeFloatingVehicleInfo instead.
     */
    class FreeFloatingStep(override val step: FreeFloatingVehicleStep) : GuidingStep()
    class Via(override val step: ViaStep) : GuidingStep()

    /** A walk that leads to a via (an exit, an entrance) given in [WalkStep]'s path. */
    class ViaDirection(override val step: WalkStep) : GuidingStep()
    /**
     * Chosen for a WaitingStep.
     */
    class Waiting(override val step: WaitingStep) : GuidingStep()
    /**
     * getGuidingSteps maps every WalkStep here; it never creates ViaDirection.
     */
    class Walk(override val step: WalkStep) : GuidingStep()

    /**
     * A when on ExtendedInfo is complete with Car, PrivateBike and SharedBike.
     */
    sealed class ExtendedInfo : GuidingStep() {
        sealed class Bike : ExtendedInfo() {
            /**
             * Built from a PrivateBikeStep but typed as Step, so fields specific to private bikes
             * need a cast.
             */
            class PrivateBike(override val step: Step) : Bike()
            /**
             * Reached only for an ExtendedInfoStep in BIKE or E_BIKE mode that none of the typed
             * branches matched.
             */
            class SharedBike(override val step: Step) : Bike()
        }

        class Car(override val step: CarStep) : ExtendedInfo()
    }

    sealed class TOD : GuidingStep() {
        /**
         * Both subclasses wrap the same TODStep instance; only the class tells departure from
         * arrival.
         */
        abstract override val step: TODStep

        /** Pick-up of the on-demand ride, at its start. */
        class Departure(override val step: TODStep) : TOD()

        /** Drop-off of the on-demand ride, at its end. */
        class Arrival(override val step: TODStep) : TOD()
    }

    sealed class VehicleParking : GuidingStep() {
        /**
         * Chosen for a FreeFloatingVehicleInformationStep.
         */
        class FreeFloatingVehicleInfo(override val step: FreeFloatingVehicleInformationStep) : VehicleParking()

        /** A bike-sharing station where the bike is taken ("FROM") or left ("TO"). */
        class BikeSharingStation(override val step: BikeSharingStationStep) : VehicleParking() {
            /**
             * Null when the step has no station.
             */
            val accessType: String? get() = step.bikeSharingStation?.accessType
            /**
             * Holds the last geofence transition seen at the station. It starts at
             * GUIDING_STATUS_NONE, and this station is the only parking kind that
             * getAllGuidingStops gives a stop for.
             */
            var guidingRoadMapStatus: Int = GUIDING_STATUS_NONE
        }

        sealed class Park : VehicleParking() {
            /**
             * Chosen for every ParkStep whose mode is not PARKANDRIDE.
             */
            class Parking(override val step: ParkStep) : Park()
            /**
             * Chosen for a ParkStep in PARKANDRIDE mode.
             */
            class ParkAndRide(override val step: ParkStep) : Park()
        }
    }

    /**
     * A public transport ride: [steps] are its stops from [offset] on, each with its guidance
     * status (a step's stops are counted from 0 in the geofence transitions).
     */
    open class PublicTransport(val ptStep: PTStep, val offset: Int = 0) : GuidingStep() {
        /**
         * Exposes the ride as a plain Step, so the base class's mode, fromStop and toStop work for
         * it.
         */
        override val step: Step get() = ptStep
        /**
         * Built once, at construction. With offset 2 and five stops it holds the last three, each
         * at GUIDING_STATUS_NONE. An offset past the end gives an empty list, and a negative one
         * makes drop throw IllegalArgumentException.
         */
        val steps: List<GuidingStop> = ptStep.steps.drop(offset).map { GuidingStop(it) }

        /** The first public transport ride of the journey, boarded after the walk from the start. */
        class Departure(ptStep: PTStep) : PublicTransport(ptStep)
    }
}

/** The stops of this step that guidance follows with geofences: a ride's stops, a station's place. */
fun GuidingStep.getAllGuidingStops(): List<Stop> = when (this) {
    is GuidingStep.PublicTransport -> ptStep.steps
    is GuidingStep.VehicleParking.BikeSharingStation -> listOfNotNull(step.from)
    else -> emptyList()
}

/** How many stops guidance follows in this step. */
fun GuidingStep.getAllStopsCounts(): Int = getAllGuidingStops().size

/** The steps of the journey, each as the guiding step of its kind (an on-demand ride gives two). */
fun Journey.getGuidingSteps(): List<GuidingStep> {
    // Set at the first PTStep, so only that ride becomes PublicTransport.Departure. Walk, bus,
    // walk, tram gives Walk, Departure, Walk, PublicTransport.
    var departureSeen = false
    // A null step list gives an empty result. flatMap runs eagerly and in order, so the captured
    // flag sees the steps one after another.
    return steps.orEmpty().flatMap { step ->
        when (step) {
            is PTStep -> listOf(
                if (departureSeen) GuidingStep.PublicTransport(step)
                else GuidingStep.PublicTransport.Departure(step).also { departureSeen = true }
            )
            is WalkStep -> listOf(GuidingStep.Walk(step))
            is WaitingStep -> listOf(GuidingStep.Waiting(step))
            is ViaStep -> listOf(GuidingStep.Via(step))
            is TODStep -> listOf(GuidingStep.TOD.Departure(step), GuidingStep.TOD.Arrival(step))
            is BikeSharingStationStep -> listOf(GuidingStep.VehicleParking.BikeSharingStation(step))
            is FreeFloatingVehicleInformationStep -> listOf(GuidingStep.VehicleParking.FreeFloatingVehicleInfo(step))
            is FreeFloatingVehicleStep -> listOf(GuidingStep.FreeFloatingStep(step))
            is CarRentalStep -> listOf(GuidingStep.CarRental(step))
            is ParkStep -> listOf(
                if (step.mode == Modes.PARKANDRIDE) GuidingStep.VehicleParking.Park.ParkAndRide(step)
                else GuidingStep.VehicleParking.Park.Parking(step)
            )
            is CarStep -> listOf(GuidingStep.ExtendedInfo.Car(step))
            is PrivateBikeStep -> listOf(GuidingStep.ExtendedInfo.Bike.PrivateBike(step))
            else -> listOf(
                when {
                    // CarStep and PrivateBikeStep are matched above, so only other step kinds
                    // arrive here; a BIKE-mode step that is not an ExtendedInfoStep falls through
                    // to the next checks.
                    step is ExtendedInfoStep && step.mode in listOf(Modes.BIKE, Modes.E_BIKE) ->
                        GuidingStep.ExtendedInfo.Bike.SharedBike(step)
                    // Checked only when the bike test fails; any other mode becomes BasicStep.
                    step.mode == Modes.BIKEPARK || step.mode == Modes.SECUREBIKEPARK -> GuidingStep.BikePark(step)
                    else -> GuidingStep.BasicStep(step)
                }
            )
        }
    }
}
