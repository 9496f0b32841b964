/*
 * Maps core journey data into the display items of a route result. Groups, information entries and
 * errors map one to one, and each JourneysContainer becomes a Result whose journeys go through
 * toJourney. For each journey, createPaths filters and adjusts the raw paths, lending distances to
 * station paths and dropping modes that are not shown. convertPaths then turns each remaining path
 * into a step, using toResultOperator, toVtcOperator or toRidesharingOperator for operator steps.
 * computeCost and hasFixedPrice derive the price fields from the same paths, and operatorModes and
 * operatorPois drive both the pricing rule and the operator steps.
 */
package com.calberio.route.data.journey.model

import com.calberio.core.data.transport.getColorRes
import com.calberio.core.data.transport.getFreeFloatingTypeNameRes
import com.calberio.design.R
import com.calberio.feature.interop.route.JourneyInformation
import com.calberio.log.Timber
import com.calberio.model.core.data.journey.Information
import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.journey.JourneyError
import com.calberio.model.core.data.journey.JourneyGroup
import com.calberio.model.core.data.journey.JourneysContainer
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.ridesharing.RidesharingMode
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Poi
import com.calberio.model.core.data.transport.Transport
import com.calberio.model.core.data.type.ColorResource

/**
 * Paths in these modes open an operator step for the path that follows, in convertPaths. They also
 * mark the journey price as not fixed.
 */
val operatorModes = listOf(
    Modes.FREEFLOATINGVEHICLECHECKIN,
    Modes.FREEFLOATINGVEHICLECHECKOUT,
    Modes.FREEFLOATINGVEHICLEINFORMATION,
    Modes.FREEFLOATINGCAR,
    Modes.VTC,
    Modes.PARK,
    Modes.PRIVATETAXI,
    Modes.KICKSCOOTER,
    Modes.CARRENTAL,
    Modes.CARRENTALCHECKIN,
    Modes.RIDESHARING,
    Modes.RIDESHARINGCHECKIN,
    Modes.RIDESHARINGCHECKOUT,
    Modes.BIKESHARINGSTATION,
)

/**
 * Points of interest handled like operatorModes: they stop the price being fixed and lead to an
 * operator step in convertPaths. Only kick-scooter stations are listed.
 */
val operatorPois = listOf(
    Poi.KICKSCOOTERSTATION,
)

/**
 * Wraps the group as a section item.
 */
internal fun JourneyGroup.toSection() = JourneyItem.Section(title = groupName)

/**
 * Copies the container's id, dates and endpoints, and builds the journeys through mapJourneys. An
 * empty journeys list gives a Result with no journeys, not an error.
 */
internal fun JourneysContainer.toResultItemResult(): JourneyItem.Result {
    return JourneyItem.Result(
        id = id,
        nextStartDate = nextStartDate,
        previousArrivalDate = previousArrivalDate,
        from = from,
        to = to,
        journeys = mapJourneys(),
    )
}

/**
 * Returns one Information item per source entry, in the same order. An empty items list gives an
 * empty list.
 */
internal fun Information.toResultItemInformation() =
    items.mapNotNull {
        try {
            with(it) {
                JourneyItem.Information(
                    title = title,
                    description = description,
                    type = type,
                )
            }
        } catch (exception: Exception) {
            // An information item that fails to map is logged and left out of the result.
            Timber.parser(Information.InformationItem::class.simpleName ?: "Unknown", it, Exception(exception))
            null
        }
    }

/**
 * An unknown description or type value maps to null instead of failing.
 */
internal fun JourneyItem.Information.toJourneyInfoItem() =
    JourneyInformation.InformationItem(
        title = title,
        description = JourneyInformation.InformationItemDescription.fromValueOrNull(description),
        type = type?.let { JourneyInformation.InformationItemType.fromValueOrNull(it) })

/**
 * Paths are counted on a copy, so the container's own list is not changed. Journeys without paths
 * are dropped first, and journeys that fail to map are logged and skipped.
 */
private fun JourneysContainer.mapJourneys() =
    journeys
        .toMutableList()
        .apply { removeAll { it.paths.isEmpty() } }
        .mapNotNull {
            // Journeys reach toJourney only after the empty-path removal above, so toJourney never
            // receives a journey with no paths.
            try {
                it.toJourney()
            } catch (exception: Exception) {
                Timber.parser(Journey::class.simpleName ?: "Unknown", it, Exception(exception))
                null
            }
        }

/**
 * isRouteBlocked is true only when criterion equals "BLOCKED" exactly, while criterion itself goes
 * through Criterion.fromString. computeCost and hasFixedPrice read the journey's unfiltered paths,
 * so the filtering done by createPaths does not affect the price fields.
 */
internal fun Journey.toJourney() = JourneyItem.Result.Route(
    id = id,
    departureDatetime = startDatetime,
    arrivalDatetime = arrivalDatetime,
    totalTime = totalTime,
    totalTimeWalker = totalTimeWalker,
    totalTimeCar = totalTimeCar,
    co2Emission = co2,
    steps = createPaths(),
    totalCost = computeCost(),
    hasFixedPrice = hasFixedPrice(),
    pricing = pricing,
    isRouteBlocked = criterion == "BLOCKED",
    criterion = JourneyItem.Result.Route.Criterion.fromString(criterion),
)

/**
 * The arguments are positional, so they must keep the step constructor's parameter order: type,
 * code, message, action.
 */
internal fun JourneyError.toError() = JourneyItem.Result.JourneyError(type, code, message, action)

/**
 * The branch order matters. Any ridesharing ad or dynamic ridesharing path hides the price, even
 * when other paths carry a cost.
 */
private fun Journey.computeCost(): Int? {
    // Each flag scans every path of the journey, including paths that createPaths later drops.
    val hasRidesharingParameters = paths.any { it.ridesharingAd != null }
    // Example: a journey with no ad, one dynamic ridesharing path and a path with a cost still
    // gives null, because the dynamic check comes before the pricing check.
    val isDynamicRidesharing = paths.any { it.ridesharing?.ridesharingmode == RidesharingMode.DYNAMIC.modeId }
    val hasPricingAvailable = paths.any { it.cost != null }
    // Example: path costs of 3 and 5 with totalCost 10 give 10. With no path cost, a non-null
    // fareAvailability and fares of 150 and 200, the result is 350.
    return when {
        // keep sorted!!
        hasRidesharingParameters -> null
        isDynamicRidesharing -> null
        // When any path has a cost, the journey-level total is shown rather than a sum of the path
        // costs.
        hasPricingAvailable -> this@computeCost.totalCost
        // Without per-path costs, a known fare availability sums the fare entries. An empty fare
        // list gives 0, not null.
        this@computeCost.fareAvailability != null -> this@computeCost.fareInformations.sumOf { it.cost }
        else -> null
    }
}

/**
 * The price is fixed only when no path uses an operator-run mode or POI and the fare is not marked
 * partial. A null pricing counts as not partial.
 */
private fun Journey.hasFixedPrice(): Boolean {
    // Both the kick-scooter mode and the kick-scooter station POI are listed, so either one makes
    // the price not fixed. Example: bus and walk paths with a null pricing give true, while any
    // BIKESHARINGSTATION path gives false.
    val containsMode = paths.any {
        when (val transport = it.transport) {
            is Transport.Mode -> transport.mode in operatorModes
            is Transport.Poi -> transport.poi in operatorPois
            is Transport.Step -> false
        }
    }
    // The rule uses operatorModes and operatorPois, so adding an entry to either list also turns
    // fixed pricing off for journeys that contain it.
    return !containsMode && pricing?.fareAvailability != Journey.FareAvailability.PARTIAL
}

/**
 * authorized distance only for some modes
 */
private fun Journey.Path.takeIfDistanceRequired() = takeIf {
    // Only these ride modes may lend their distance to a neighbouring station path.
    transport.innerEquals(Modes.BIKE) ||
        transport.innerEquals(Modes.PBIKE) ||
        transport.innerEquals(Modes.E_BIKE) ||
        transport.innerEquals(Modes.CAR) ||
        transport.innerEquals(Modes.KICKSCOOTER)
}.takeIf { it != null && it.distance != 0.0 }

/**
 * Resolve path by removing unwanted ones.
 */
private fun Journey.createPaths(): List<JourneyItem.Result.Route.Step> {
    val paths = paths
        .toMutableList()
        // filter some public bike mode
        .apply {
            // remove the first public bike path
            val bikeInfluenceCount = count { it.transport.innerEquals(Modes.BIKESHARINGSTATION) }
            if (bikeInfluenceCount > 1) {
                // The first BIKESHARINGSTATION path is taken from the unfiltered journey paths.
                // This is the same object as the first match in the copy, so remove() drops
                // exactly that one. With three bike-sharing paths, two stay.
                val firstBike = this@createPaths.paths.first { it.transport.innerEquals(Modes.BIKESHARINGSTATION) }
                remove(firstBike)
            }

            // When the journey names a set of modes, every path whose mode is outside that set is
            // dropped. A path whose transport is not a Mode gives a null mode, which is never in
            // the set, so it is dropped as well.
            if (modes.isNotEmpty()) {
                val ridesharingToRemove = this@createPaths.paths.filter {
                    val mode = (it.transport as? Transport.Mode)?.mode
                    // Example: when modes holds WALK and BIKE, a CAR path is dropped while the
                    // WALK and BIKE paths stay.
                    mode !in modes
                }
                removeAll(ridesharingToRemove)
            }
        }

    // This also holds for an empty list, so a journey left with no paths after filtering returns
    // an empty step list here.
    if (paths.all { it.transport.innerEquals(Modes.WALK) }) {
        return paths
            .mapNotNull {
                // Walk-only journeys skip the distance lending below, so each step keeps the
                // path's own distance.
                try {
                    // A walk-only journey keeps every walk path as a plain step. The general
                    // branch below would filter all of them out.
                    JourneyItem.Result.Route.Step.Default(
                        transport = it.transport,
                        distance = it.distance,
                        criterion = JourneyItem.Result.Route.Criterion.fromString(criterion),
                    )
                } catch (exception: Exception) {
                    Timber.parser(Journey.Path::class.simpleName ?: "Unknown", it, Exception(exception))
                    null
                }
            }
    }

    // Three stages run in order on the filtered paths: distance lending, removal of a CAR path
    // when a car-rental check-in exists, then dropping modes that are not shown as steps. The
    // order matters, because lending reads BIKE, CAR and KICKSCOOTER neighbours before the last
    // stage removes them.
    val result = paths
        // update distance
        .mapIndexed { index, currentValue ->
            // update distance if need be
            val newPath = when (val transport = currentValue.transport) {
                is Transport.Mode -> when (transport.mode) {
                    // These station or check-in paths often carry no distance of their own. They
                    // borrow it from a neighbouring ride path so the operator step can still show
                    // one.
                    Modes.BIKESHARINGSTATION,
                    Modes.RIDESHARINGSTATION,
                    Modes.CARSHARINGSTATION,
                    Modes.CARRENTALCHECKIN,
                    Modes.FREEFLOATINGVEHICLECHECKIN,
                    -> {
                        // The index is the position in the filtered list, so the neighbours are
                        // looked up after the earlier removals.
                        currentValue.copy(
                            // updateDistance
                            distance = fetchDistanceFromPathOrAround(currentValue, paths, index)
                        )
                    }
                    else -> currentValue
                }
                is Transport.Poi -> when (transport.poi) {
                    // This when has no else, so it compiles only while KICKSCOOTERSTATION is the
                    // only Poi value. A new Poi constant needs a branch here and in convertPaths.
                    Poi.KICKSCOOTERSTATION -> {
                        // Kick-scooter stations get the same distance lending as the station modes
                        // above.
                        currentValue.copy(
                            // updateDistance
                            distance = fetchDistanceFromPathOrAround(
                                currentValue,
                                paths,
                                index,
                            )
                        )
                    }
                }
                is Transport.Step -> currentValue
            }
            newPath
        }
        .toMutableList()
        .apply {
            // Remove this path in case of carRentalStation to avoid duplicate distance toast with carRentalCheckin path
            val hasCheckIn = count { it.transport.innerEquals(Modes.CARRENTALCHECKIN) }
            // The CAR path is looked up in the original journey paths and removed from this list
            // by equality, so only its first occurrence goes.
            if (hasCheckIn >= 1) {
                // Example: the paths CAR, CARRENTALCHECKIN, CAR lose only the first CAR. The later
                // filter keeps the other one, since CAR is not in its drop list.
                val itemPathToRemove = this@createPaths.paths.firstOrNull { it.transport.innerEquals(Modes.CAR) }
                itemPathToRemove?.let { remove(it) }
            }
        }
        // omit useless ones
        .filter {
            // drop the paths of these modes, keep every other one
            when (val transport = it.transport) {
                is Transport.Mode -> transport.mode !in listOf(
                    Modes.WALK,
                    Modes.WAITING,
                    Modes.VIASTEP,
                    Modes.SCOOTER,
                    Modes.BIKE,
                    Modes.KICKSCOOTER,
                    Modes.CARCHECKIN,
                    Modes.CARSTREETPARK,
                    Modes.RIDESHARINGCHECKIN,
                    Modes.RIDESHARINGCHECKOUT,
                    Modes.FREEFLOATINGVEHICLECHECKOUT,
                    Modes.FREEFLOATINGCAR,
                )
                is Transport.Poi -> true
                is Transport.Step -> true
            }
        }

    // convert paths to steps
    return result.mapIndexedNotNull { index, journeyPath ->

        return@mapIndexedNotNull try {
            // Each step is built from the pair taken here together with the current path. The pair
            // decides whether an operator step replaces the usual one.
            val previousPath = result.getOrNull(index)
            convertPaths(this, previousPath, journeyPath)
        } catch (exception: Exception) {
            // A path that fails to convert is logged and skipped, so the route still shows the
            // other steps.
            Timber.i(exception)
            null
        }
    }
}

/**
 * The path's own distance comes first when it is non-zero. Otherwise the previous path is used,
 * then the next one, and only when it is a bike, personal bike, e-bike, car or kick scooter path
 * with a non-zero distance. The fallback is 0.0. Example: a station path with distance 0.0 whose
 * previous path is a BIKE of 1200.0 gets 1200.0.
 */
private fun fetchDistanceFromPathOrAround(
    path: Journey.Path,
    paths: MutableList<Journey.Path>,
    indexOfCurrentPath: Int,
): Double {
    // Each step of the Elvis chain gives null to fall through to the next. For the first path,
    // index minus one is -1, getOrNull gives null, and only the next path is tried. Example: own
    // distance 0.0, a WALK of 300.0 before it (not eligible) and a CAR of 5000.0 after it give
    // 5000.0.
    return path
        .takeIf {
            it.distance != 0.0
        }?.distance
        ?: paths
            .getOrNull(indexOfCurrentPath - 1)
            ?.takeIfDistanceRequired()
            ?.distance
        ?: paths
            .getOrNull(indexOfCurrentPath + 1)
            ?.takeIfDistanceRequired()
            ?.distance
        ?: 0.0
}

/**
 * Returns the step for one path, or null. When oldPath has an operator mode or POI and an operator
 * with a logo URL, the result is an operator step built from oldPath's data; the current path is
 * used only for the free-floating distance. Otherwise the step comes from the current path alone,
 * trying taxi, ridesharing ad, dynamic ridesharing, line and default, in that order.
 */
private fun convertPaths(
    journeyInfo: Journey,
    oldPath: Journey.Path?,
    path: Journey.Path,
): JourneyItem.Result.Route.Step? {
    // previous path and current path linked together as paths as same networkOperator
    if (oldPath != null && oldPath.transport.let { oldTransport ->
            when (oldTransport) {
                is Transport.Mode -> oldTransport.mode in operatorModes
                is Transport.Poi -> oldTransport.poi in operatorPois
                is Transport.Step -> false
            }
        }
    ) {
        // The operator is kept only when it has a logo URL. Without one, conversion falls through
        // to the ordinary step for the current path.
        val operator = when (val oldTransport = oldPath.transport) {
            is Transport.Mode -> when (oldTransport.mode) {
                // Operator modes with no branch here get null and fall through to the ordinary
                // step: KICKSCOOTER, CARRENTAL, RIDESHARINGCHECKIN, RIDESHARINGCHECKOUT,
                // FREEFLOATINGVEHICLECHECKOUT and FREEFLOATINGVEHICLEINFORMATION.
                Modes.FREEFLOATINGCAR,
                Modes.FREEFLOATINGVEHICLECHECKIN,
                -> {
                    // Each mode reads its operator from the detail object that matches it. A null
                    // detail object gives a null operator, which leads to the ordinary step.
                    oldPath.freeFloatingVehicleInformation?.operator
                }
                Modes.BIKESHARINGSTATION -> {
                    oldPath.bikeSharingStation?.operator
                }
                Modes.CARRENTALCHECKIN -> {
                    oldPath.carRentalStation?.operator
                }
                Modes.RIDESHARING -> {
                    oldPath.ridesharing?.operator
                }
                Modes.PRIVATETAXI -> {
                    oldPath.rideHailingInformation?.operator
                }
                Modes.VTC -> {
                    oldPath.vtcInformation?.operator
                }
                Modes.PARK -> {
                    oldPath.parking?.operator
                }
                else -> null
            }
            is Transport.Poi -> when (oldTransport.poi) {
                Poi.KICKSCOOTERSTATION -> {
                    oldPath.kickScooterStation?.operator
                }
                else -> null
            }
            is Transport.Step -> null
        }
            ?.takeIf { it.logoUrl != null }

        if (operator != null) {
            return when (val oldTransport = oldPath.transport) {
                is Transport.Poi -> {
                    when (oldTransport.poi) {
                        // Every operator step takes the journey-level totalCost as its price,
                        // never a cost from a path.
                        Poi.KICKSCOOTERSTATION -> {
                            toResultOperator(
                                operator = operator,
                                mode = Modes.KICKSCOOTER,
                                cost = journeyInfo.totalCost,
                                distance = oldPath.distance,
                            )
                        }
                    }
                }
                is Transport.Mode -> {
                    // Every mode that can yield a non-null operator above has a branch here, so
                    // the else is reached only by modes that never arrive with an operator.
                    when (val oldTransportMode = oldTransport.mode) {
                        Modes.FREEFLOATINGVEHICLECHECKIN,
                        Modes.FREEFLOATINGCAR,
                        -> {
                            // FREEFLOATINGCAR and FREEFLOATINGVEHICLECHECKIN only get here when
                            // freeFloatingVehicleInformation supplied the operator, so it is
                            // non-null. The distance comes from the current path, not the check-in
                            // one.
                            val mode = oldPath.freeFloatingVehicleInformation!!.mode
                            toResultOperator(
                                operator = operator,
                                mode = mode,
                                cost = journeyInfo.totalCost,
                                distance = path.distance,
                                typeName = mode.getFreeFloatingTypeNameRes(),
                            )
                        }
                        // The taxi operator step keeps the earlier path's distance and adds the
                        // ride-hailing waiting time, which no other operator step receives.
                        Modes.PRIVATETAXI -> {
                            // A non-null operator here came from rideHailingInformation, so the
                            // value is present.
                            val taxi = oldPath.rideHailingInformation!!
                            toResultOperator(
                                operator = operator,
                                mode = Modes.PRIVATETAXI,
                                cost = journeyInfo.totalCost,
                                distance = oldPath.distance,
                                waitingTime = taxi.waitingTime,
                            )
                        }
                        Modes.VTC -> {
                            // A non-null operator here came from vtcInformation, so the value is
                            // present.
                            val vtc = oldPath.vtcInformation!!
                            toVtcOperator(
                                operator = operator,
                                cost = journeyInfo.totalCost,
                                serviceName = vtc.serviceName,
                                nbSeats = vtc.nbSeats,
                                waitingTime = vtc.waitingTime,
                                distance = oldPath.distance,
                            )
                        }
                        // These three modes share one builder and keep their own mode, so without
                        // an operator primary color each takes its own mode color.
                        Modes.BIKESHARINGSTATION,
                        Modes.CARRENTALCHECKIN,
                        Modes.PARK,
                        -> {
                            toResultOperator(operator, oldTransportMode, journeyInfo.totalCost, oldPath.distance)
                        }
                        Modes.RIDESHARING -> {
                            // This reuses the Base operator model, with cost and distance and no
                            // waiting time.
                            toRidesharingOperator(operator, journeyInfo.totalCost, oldPath.distance)
                        }
                        else -> null
                    }
                }
                is Transport.Step -> return null
            }
        }
    }

    // when a non network provides a vehicle journey which can be shown as an union step
    val vehicleJourney = path.vehicleJourney
    // line stays null when the path has no vehicle journey, which rules out the line step below.
    val line = vehicleJourney?.line
    val taxiRides = path.taxiRides
    val ridesharingAd = path.ridesharingAd

    // The branches are tried in order, so a taxi path with ride offers becomes a taxi step even if
    // it also carries an ad or a line.
    val result = when {
        // A taxi path with ride offers becomes a taxi step. Rides that fail to map are logged and
        // skipped rather than failing the step.
        path.transport.innerEquals(Modes.PRIVATETAXI) && taxiRides != null -> {
            // minTime and maxTime are copied from taxiRides as they are. An empty rides list still
            // gives a taxi step, with no rides.
            JourneyItem.Result.Route.Step.Taxi(
                maxTime = taxiRides.maxTime,
                minTime = taxiRides.minTime,
                rides = taxiRides.rides.mapNotNull {
                    try {
                        with(it) {
                            JourneyItem.Result.Route.Step.Taxi.Ride(
                                carDuration = carDuration,
                                driver = JourneyItem.Result.Route.Step.Taxi.Driver(
                                    association = driver.association,
                                    city = driver.city,
                                    name = driver.name,
                                    phoneNumber = driver.phoneNumber,
                                ),
                                waitDuration = waitDuration,
                            )
                        }
                    } catch (exception: Exception) {
                        Timber.parser(Journey.Path.Taxi.Ride::class.simpleName ?: "Unknown", it, Exception(exception))
                        null
                    }
                },
            )
        }
        // A ridesharing ad takes priority over the line and default branches. The ad id must be
        // non-null.
        ridesharingAd != null -> ridesharingAd.run {
            JourneyItem.Result.Route.Step.RidesharingAd(
                id = id!!,
                driverName = driverName,
                iconUri = iconUri,
            )
        }
        // Dynamic ridesharing returns directly. When ridesharing is null, this gives no step for
        // the path.
        path.transport.innerEquals(Modes.RIDESHARING) && path.ridesharing?.ridesharingmode == RidesharingMode.DYNAMIC.modeId ->
            return path.ridesharing?.run {
                // id and iconUri are asserted with !!, so a dynamic ridesharing path missing
                // either one throws. createPaths then logs the error and drops the path.
                JourneyItem.Result.Route.Step.DynamicAd(
                    id = id!!,
                    driverName = driverName,
                    iconUri = iconUri!!,
                    departureDate = departureDate,
                    fromId = fromId,
                    toId = toId,
                )
            }
        // A line step needs both a public transport mode and a known line. Otherwise the path
        // falls to the default step.
        Modes.PUBLIC_TRANSPORT_MODES.contains((path.transport as? Transport.Mode)?.mode) && line != null -> {
            line.let {
                // The text color falls back to "FFFFFF" when the line has none, while the
                // background color is passed on unchanged, even when null.
                JourneyItem.Result.Route.Step.Line(
                    id = it.id,
                    number = it.sName,
                    textColor = it.textColor ?: "FFFFFF",
                    color = it.color,
                    imageTimestamp = it.imageTimestamp,
                    imageName = it.imageName,
                    mode = it.mode,
                    modeImageName = it.getModeImageName(),
                    disruptions = path.disruptions,
                )
            }
        }
        else -> {
            // The default step also covers public transport paths without a line, and it keeps the
            // distance that createPaths may have lent to the path.
            JourneyItem.Result.Route.Step.Default(
                transport = path.transport,
                distance = path.distance,
                criterion = JourneyItem.Result.Route.Criterion.fromString(journeyInfo.criterion),
            )
        }
    }

    return result
}

/**
 * waitingTime is set only by the taxi caller and typeName only by the free-floating caller. Every
 * other caller leaves both null.
 */
private fun toResultOperator(
    operator: AppNetwork.Operator,
    mode: Modes,
    cost: Int?,
    distance: Double,
    waitingTime: Int? = null,
    typeName: Int? = null,
) = with(operator) {
    // The operator's primary color comes first, then the mode color, then the network default. The
    // logo must be non-null, which convertPaths ensures by keeping only operators that have a logo
    // URL.
    JourneyItem.Result.Route.Step.Operator.Base(
        name = name.orEmpty(),
        colorResource = primaryColor?.let(::ColorResource) ?: ColorResource(mode.getColorRes() ?: R.color.networkPrimaryColor),
        iconUri = logoUrl!!,
        mode = mode,
        price = cost,
        distance = distance,
        waitingTime = waitingTime,
        typeName = typeName,
    )
}

/**
 * Uses the same color rule as toResultOperator with the mode fixed to VTC. The arguments are
 * positional, so their order must match Operator.Vtc's constructor.
 */
private fun toVtcOperator(
    operator: AppNetwork.Operator,
    cost: Int?,
    serviceName: String?,
    nbSeats: Int,
    waitingTime: Int,
    distance: Double,
) = with(operator) {
    JourneyItem.Result.Route.Step.Operator.Vtc(
        name.orEmpty(),
        primaryColor?.let(::ColorResource) ?: ColorResource(Modes.VTC.getColorRes() ?: R.color.networkPrimaryColor),
        logoUrl!!,
        Modes.VTC,
        cost,
        distance,
        waitingTime,
        serviceName,
        nbSeats,
    )
}

/**
 * The operator may be null here. A missing logo becomes an empty string rather than an error.
 */
private fun toRidesharingOperator(operator: AppNetwork.Operator?, cost: Int?, distance: Double) = with(operator) {
    // Unlike the other builders, a null operator still gives a step, with an empty name, an empty
    // icon and the ridesharing or network color.
    JourneyItem.Result.Route.Step.Operator.Base(
        name = operator?.name.orEmpty(),
        colorResource = operator?.primaryColor?.let(::ColorResource) ?: ColorResource(Modes.RIDESHARING.getColorRes() ?: R.color.networkPrimaryColor),
        iconUri = operator?.logoUrl.orEmpty(),
        mode = Modes.RIDESHARING,
        price = cost,
        distance = distance,
        waitingTime = null,
        typeName = null,
    )
}
