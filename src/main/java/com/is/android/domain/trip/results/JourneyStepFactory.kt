/*
 * Converts a journey of the results model into the instantbase `Journey`, `Path` and `Step`
 * objects. `toJourney` copies the ids, CO2 and fares, and builds the paths and the steps from the
 * same path list, so index i of each describes the same leg. `toStep` picks a `Step` subtype by
 * checking ride-hailing info, then free-floating info, then the mode, and then fills the fields
 * every step shares. Private helpers map stop points, lines, disruptions and fare availability.
 * `hour` formats times as "HH:mm".
 */
package com.`is`.android.domain.trip.results

import com.calberio.instantbase.model.disruptions.Disruption
import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.schedules.vehiclejourney.VehicleJourney
import com.calberio.instantbase.model.stop.Stop
import com.calberio.instantbase.model.trip.Journey
import com.calberio.instantbase.model.trip.JourneyFareInformation
import com.calberio.instantbase.model.trip.results.FareAvailability
import com.calberio.instantbase.model.trip.results.Path
import com.calberio.instantbase.model.trip.results.Pricing
import com.calberio.instantbase.model.trip.results.step.Step
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Transport
import com.calberio.webservice.route.data.JourneysResponse
import com.`is`.android.domain.trip.results.step.CarStep
import com.`is`.android.domain.trip.results.step.FreeFloatingInfo
import com.`is`.android.domain.trip.results.step.FreeFloatingVehicleStep
import com.`is`.android.domain.trip.results.step.PTStep
import com.`is`.android.domain.trip.results.step.RideHailingStep
import com.`is`.android.domain.trip.results.step.TODStep
import com.`is`.android.domain.trip.results.step.WaitingStep
import com.`is`.android.domain.trip.results.step.WalkStep
import com.`is`.android.sharedextensions.toIso8601String
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.calberio.model.core.data.journey.Journey as ResultJourney

/**
 * Reads the steps of a journey by kind, and builds the journey the roadmap and the guidance read
 * from a journey of the results: one step a path.
 */
object JourneyStepFactory {

    /** The place type of a path's ends (stop points), as the backends name it. */
    private const val STOP_POINT_TYPE = "STOPPOINT"

    /**
     * The first path of the journey that carries ride-sharing user journeys (a driver's offer the
     * passenger can join), or null when the journey has none.
     */
    @JvmStatic
    fun rideSharingPathAvailable(journey: Journey?): Path? =
        journey?.paths?.firstOrNull { !it.userjourneys.isNullOrEmpty() }

    /** The roadmap's journey of [journey]: its paths, one step a path, its price and CO2. */
    @JvmStatic
    fun toJourney(journey: ResultJourney): Journey = Journey().apply {
        // `Journey()` is filled field by field in `apply`.
        id = journey.id
        // The journey runs from the first path's start to the last path's end; both are null when
        // there are no paths.
        from = journey.paths.firstOrNull()?.start?.toStop()
        to = journey.paths.lastOrNull()?.end?.toStop()
        paths = journey.paths.map { it.toPath() }
        // Built from the same list as `paths`, so `steps[i]` and `paths[i]` describe the same leg.
        steps = journey.paths.map { toStep(it) }
        co2 = journey.co2
        carco2 = journey.carCo2
        totalcost = journey.totalCost
        // Only each fare's name, cost and currency are copied.
        fareinformations = journey.fareInformations.map { JourneyFareInformation(it.name, it.cost, it.currency) }
        // YES maps to FULL; see `toFareAvailability`.
        fareAvailability = journey.fareAvailability?.toFareAvailability()
        // The pricing block is null when the journey has none, and its fares are mapped the same
        // way as the top-level ones.
        pricing = journey.pricing?.let {
            Pricing(
                totalCost = it.totalCost,
                totalPublicTransportCost = it.totalPublicTransportCost,
                currency = it.currency,
                fareAvailability = it.fareAvailability?.toFareAvailability(),
                fareInformation = it.fareInformations.map { fare -> JourneyFareInformation(fare.name, fare.cost, fare.currency) },
                displayFareDetails = it.displayFareDetails
            )
        }
    }

    /**
     * The step of [path], by what it rides: ride hailing, a free-floating vehicle, on demand,
     * public transport, walk, car, wait.
     */
    @JvmStatic
    fun toStep(path: ResultJourney.Path): Step {
        // The mode is null when the transport is not a `Transport.Mode`; such a path can still
        // become a ride-hailing or free-floating step.
        val mode = (path.transport as? Transport.Mode)?.mode
        // Branch order decides the step type. Ride-hailing info wins over free-floating info,
        // which wins over the mode, so a TOD path carrying ride-hailing info becomes a
        // `RideHailingStep`.
        val step = when {
            path.rideHailingInformation != null -> RideHailingStep().apply {
                val info = path.rideHailingInformation!!
                // Repacked into the webservice response's type, keeping only the id, operator id
                // (null without an operator), service name and waiting time.
                rideHailingInfo = JourneysResponse.Group.ResultJourney.Journey.Path.RideHailingInformation(
                    id = info.id, operatorId = info.operator?.id, serviceName = info.serviceName, waitingTime = info.waitingTime
                )
                cost = path.cost
                notes = path.notes.map { it.description }
            }
            path.freeFloatingVehicleInformation != null -> FreeFloatingVehicleStep().apply {
                val info = path.freeFloatingVehicleInformation!!
                // Only the id, operator id and name of the vehicle are kept.
                freeFloatingInfo = FreeFloatingInfo(id = info.id, operatorId = info.operator.id, name = info.name)
                cost = path.cost
                notes = path.notes.map { it.description }
                indications = path.indications.map { it.instruction }
            }
            // Checked before `Modes.isPT`, so a TOD path gets a `TODStep` whatever `isPT` returns
            // for TOD.
            mode == Modes.TOD -> TODStep().apply {
                line = path.vehicleJourney?.line?.toLine()
                cost = path.cost
                actions = path.actions
                // The departure is kept as an ISO 8601 string, unlike `departureHour` below.
                departure = path.startDatetime.toIso8601String()
                disruptions = path.disruptions.orEmpty().map { it.toDisruption() }
            }
            Modes.isPT(mode) -> PTStep().apply {
                line = path.vehicleJourney?.line?.toLine()
                // Holds only the path's two ends, not its intermediate stops.
                steps = listOf(path.start.toStop(), path.end.toStop())
                disruptions = path.disruptions.orEmpty().map { it.toDisruption() }
                direction = path.vehicleJourney?.direction
            }
            // Walk, car and wait steps carry only the shared fields set below.
            mode == Modes.WALK -> WalkStep()
            mode == Modes.CAR -> CarStep()
            mode == Modes.WAITING -> WaitingStep()
            else -> Step()
        }
        // The shared fields are applied after the subtype's own, to every step including the plain
        // `Step`.
        return step.apply {
            this.mode = mode
            transport = path.transport
            from = path.start.toStop()
            to = path.end.toStop()
            // `fromStop` and `toStop` reference the same `Stop` objects as `from` and `to`.
            fromStop = from
            toStop = to
            duration = path.duration
            // Converted with `toInt()`; for a floating value the fraction is dropped, so 1234.9
            // becomes 1234.
            distance = path.distance.toInt()
            routeProjection = path.shapes.toTypedArray()
            // The hours are formatted "HH:mm"; a start at 8:05 gives "08:05".
            departureHour = path.startDatetime.hour()
            arrivalHour = path.arrivalDatetime.hour()
            origin = path.origin
        }
    }

    /**
     * The path keeps the mode as the enum's name, or null when the transport is not a mode.
     */
    private fun ResultJourney.Path.toPath() = Path().also {
        it.start = start.toStop()
        it.end = end.toStop()
        it.mode = (transport as? Transport.Mode)?.mode?.name
        it.duration = duration
        it.routeProjections = shapes.toTypedArray()
        it.departureDate = startDatetime
        it.arrivalDate = arrivalDatetime
        // A null disruption list becomes an empty one.
        it.disruptions = disruptions.orEmpty().map { disruption -> disruption.toDisruption() }
        // The ride's line, direction, vehicle journey and destination, which the guidance asks its next departure with.
        it.vehiclejourney = vehicleJourney?.let { ride ->
            VehicleJourney().also { journey ->
                journey.id = ride.id
                // The line is converted with `toLine`, as for the steps.
                journey.line = ride.line.toLine()
                journey.direction = ride.direction
                journey.destinationdisplay = ride.destinationDisplay
                journey.destinationId = ride.destinationId
                journey.vehicleNumber = ride.vehicleNumber
            }
        }
    }

    /**
     * Every stop gets the `STOPPOINT` type and its coordinates split into `lat` and `lon`.
     */
    private fun Place.StopPoint.toStop() = Stop().also {
        it.id = id
        it.type = STOP_POINT_TYPE
        it.name = name
        it.city = city
        it.lat = latLng.latitude
        it.lon = latLng.longitude
        it.extId = extId
        it.stopareaid = stopAreaId
    }

    /**
     * Builds the instantbase line through its setters, with the mode stored as the enum's name.
     */
    private fun com.calberio.model.core.data.transport.Line.toLine() = Line().also {
        it.id = id
        it.setOperatorId(operatorId)
        it.setSname(sName)
        it.setLname(lName)
        it.setColor(color)
        it.setTextColor(textColor)
        it.mode = mode.name
    }

    /**
     * Only the id, title, category, criticity and message are copied.
     */
    private fun ResultJourney.Path.Disruption.toDisruption() = Disruption().also {
        it.id = id
        it.title = title
        it.category = category
        it.criticity = criticity
        it.message = message
    }

    /**
     * The `when` covers all three values without `else`, so a new value in the source enum fails
     * to compile until it is mapped here.
     */
    private fun ResultJourney.FareAvailability.toFareAvailability() = when (this) {
        ResultJourney.FareAvailability.YES -> FareAvailability.FULL
        ResultJourney.FareAvailability.PARTIAL -> FareAvailability.PARTIAL
        ResultJourney.FareAvailability.NO -> FareAvailability.NO
    }

    /**
     * A new formatter on each call, using the device's default locale and time zone, so 14:07
     * local time gives "14:07".
     */
    private fun Date.hour(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
}
