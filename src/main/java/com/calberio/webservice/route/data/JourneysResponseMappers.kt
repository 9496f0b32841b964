/*
 * Turns the journey-search web response into the app's journey model. toGroupsContainer walks the
 * groups, each group's result container, each journey and each path with its optional sub-blocks,
 * and passes the brands map (operator id to operator) down so each sub-block can attach its
 * operator. Required fields are forced with !!, and every list goes through mapNotNullSafe, so a
 * failure drops and logs only the smallest enclosing list element instead of the whole response. A
 * few optional blocks are wrapped in runCatching instead, so their failure becomes null while the
 * path or journey is kept. Dates prefer an ISO 8601 field and fall back to a plain pattern when it
 * is absent.
 */
package com.calberio.webservice.route.data

import android.util.Log
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.Action
import com.calberio.model.core.data.journey.Information
import com.calberio.model.core.data.journey.Journey
import com.calberio.model.core.data.journey.JourneyError
import com.calberio.model.core.data.journey.JourneyGroup
import com.calberio.model.core.data.journey.JourneyGroupsContainer
import com.calberio.model.core.data.journey.JourneysContainer
import com.calberio.model.core.data.network.AppNetwork
import com.calberio.model.core.data.transport.Code
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.Transport
import com.calberio.model.core.data.transport.XLineInfos
import com.calberio.webservice.actions.data.toAction
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.calberio.webservice.core.data.CodeResponse
import com.calberio.webservice.core.data.toCommercialMode
import com.calberio.webservice.core.data.toLineMobilityFacility
import com.calberio.webservice.core.data.toStopPoint
import com.calberio.webservice.core.data.msp.toOperatorModel
import com.`is`.android.sharedextensions.setNullIfBlank
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Value the server sends when it has no CO2 figure. co2 and carCo2 equal to it become null, so
 * "-1" maps to null while "12" is kept.
 */
private const val CO2_NO_DATA = "-1"

/**
 * The pattern's Z accepts offsets such as +0200 but not +02:00, so a strictly ISO 8601 string with
 * a colon fails to parse and throws ParseException.
 */
const val ISO_8601_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ" // Conforms to ISO 8601 except it doesn't have the `:` before the digits of the time zone offset
/**
 * Fallback for journey and path start and arrival times when their ISO field is absent. It has no
 * zone part, so the text is read in the device's default time zone.
 */
const val JOURNEY_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
/**
 * Fallback for the paging dates of a result container, with minute precision and no seconds or
 * zone.
 */
const val JOURNEYS_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm"

/**
 * A new formatter is built on every call, so no SimpleDateFormat instance, which is not
 * thread-safe, is ever shared. Text it cannot read throws ParseException rather than returning
 * null.
 */
fun formatDateTime(date: String, pattern: String = ISO_8601_PATTERN): Date? {
    return SimpleDateFormat(pattern, Locale.getDefault()).parse(date)
}

// Maps each element, logging and skipping the ones whose conversion throws
private inline fun <reified T : Any, R : Any> Iterable<T>.mapNotNullSafe(transform: (T) -> R?): List<R> =
    mapNotNull { item ->
        try {
            // Any `!!` failing inside a converter throws here, so one malformed element is dropped
            // instead of failing the whole list.
            transform(item)
        } catch (e: Exception) {
            // Wrapping in a new Exception keeps the original as the cause while the item itself is
            // passed along for logging.
            Timber.parser(T::class.simpleName ?: "Unknown", item, Exception(e))
            // A null returned by transform itself is also dropped by mapNotNull, but without this
            // log.
            null
        }
    }

fun JourneysResponse.toGroupsContainer(brands: Map<String, AppNetwork.Operator>): JourneyGroupsContainer {
    // estimatedResults and the header text pass through unchanged, and a null header gives a null
    // label. Errors with a missing type, code or message are dropped one by one.
    return JourneyGroupsContainer(
        errors = errors.mapNotNullSafe { it.toError() },
        groups = this.groups.mapNotNullSafe { it.toGroup(brands) },
        estimatedResults = estimatedResults,
        resultSearchLabel = header?.text
    )
}

/**
 * A missing display flag reads as false. Any exception from results.toJourneysContainer escapes
 * this function, so the caller drops the whole group, including its errors and information.
 */
private fun JourneysResponse.Group.toGroup(brands: Map<String, AppNetwork.Operator>): JourneyGroup {
    return JourneyGroup(
        groupName = name,
        display = display ?: false,
        errors = errors.mapNotNullSafe { it.toError() },
        value = results.toJourneysContainer(brands),
        information = information?.toInformation()
    )
}

/**
 * Missing journeysId, from or to throws, so the group is skipped by the caller's mapNotNullSafe.
 * Null or unparseable paging dates stay null.
 */
private fun JourneysResponse.Group.ResultJourney.toJourneysContainer(brands: Map<String, AppNetwork.Operator>) =
    JourneysContainer(
        journeysId!!,
        nextStartDateIso8601?.let { formatDateTime(it) }
            ?: nextStartDate?.let { formatDateTime(it, JOURNEYS_DATE_PATTERN) },
        previousArrivalDateIso8601?.let {
            // The ISO field wins whenever it is non-null. The elvis fallback runs only when that
            // field is null, because a present but unreadable ISO string throws instead of falling
            // back.
            formatDateTime(
                it
            )
        }
            ?: previousArrivalDate?.let { formatDateTime(it, JOURNEYS_DATE_PATTERN) },
        from?.toStopPoint()!!,
        to?.toStopPoint()!!,
        journeys.mapNotNullSafe { it.toJourney(brands) },
    )

/**
 * Any element type other than the two known names, including null, maps to TERTIARY.
 */
private fun JourneysResponse.Error.toError() = JourneyError(
    type = type!!,
    code = code!!,
    message = message!!,
    action = action?.toAction(
        when (action.elementType) {
            "PRIMARY_ACTION" -> Action.Type.PRIMARY
            "SECONDARY_ACTION" -> Action.Type.SECONDARY
            else -> Action.Type.TERTIARY
        }
    )
)

/**
 * Throws if any required field is null or a date is unparseable. Callers go through
 * mapNotNullSafe, which drops such journeys.
 */
fun JourneysResponse.Group.ResultJourney.Journey.toJourney(brands: Map<String, AppNetwork.Operator>): Journey {
    // As with the paging dates, start and arrival prefer the ISO field, and when it is null the
    // plain field becomes required. Among the times, only totalTimeCar defaults to 0. The
    // top-level fareAvailability goes through valueOf without runCatching, so an unknown name
    // drops the journey, while the same field inside pricing only nulls the pricing. Modes that
    // fromEnumNullable maps to null vanish from the list without a log.
    return Journey(
        id = id!!,
        origin = origin!!,
        startDatetime = realStartDateTimeIso8601?.let { formatDateTime(it)!! }
            ?: formatDateTime(realstartdatetime!!, JOURNEY_DATE_PATTERN)!!,
        arrivalDatetime = arrivalDateTimeIso8601?.let { formatDateTime(it)!! }
            ?: formatDateTime(arrivaldatetime!!, JOURNEY_DATE_PATTERN)!!,
        totalTime = totaltime!!,
        totalTimeWalker = totaltimewalker!!,
        totalTimeCar = totalTimeCar ?: 0,
        totalDistanceWalker = totaldistancewalker!!,
        co2 = co2.takeIf { it != CO2_NO_DATA },
        carCo2 = carco2.takeIf { it != CO2_NO_DATA },
        carPrice = carPrice,
        changesCount = changescount!!,
        criterion = criterion!!,
        score = score!!.toScore(),
        paths = paths.mapNotNullSafe {
            // The ridesharing operator is looked up once per journey and shared by all its paths.
            // An id missing from brands gives a null operator.
            it.toPath(
                brands = brands,
                ridesharingOperator = brands[ridesharingOperator]
            )
        },
        totalCost = totalcost!!,
        fareAvailability = fareAvailability?.let { Journey.FareAvailability.valueOf(it) },
        fareInformations = fareinformations.mapNotNullSafe { it.toFareInformation() },
        pricing = runCatching {
            // A pricing block that fails to convert, for example an unknown fareAvailability name
            // rejected by valueOf, yields null pricing instead of dropping the journey.
            pricing?.toPricing()
        }.getOrNull(),
        summaryCode = summaryCode,
        modes = modes.mapNotNullSafe { Modes.fromEnumNullable(it) }
    )
}

/**
 * Only the fields forced with `!!` are required. Each optional sub-block converts to null when
 * absent and keeps the path.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.toPath(
    brands: Map<String, AppNetwork.Operator>,
    ridesharingOperator: AppNetwork.Operator?,
): Journey.Path {
    // A null from Transport.from throws like any other null required field, and drops only this
    // path from the journey. Absent shapes and actions become empty lists, but absent disruptions
    // stay null. A cost of -1 becomes null. Only the park and via blocks are wrapped so that their
    // failure gives null; the other sub-blocks, including the first ridesharing ad, throw and drop
    // the path.
    return Journey.Path(
        transport = Transport.from(mode!!)!!,
        origin = origin!!,
        distance = distance!!,
        duration = duration!!,
        commuteTime = commutetime!!,
        waitTime = waittime!!,
        startDatetime = startDateTimeIso8601?.let { formatDateTime(it)!! }
            ?: formatDateTime(startdatetime!!, JOURNEY_DATE_PATTERN)!!,
        arrivalDatetime = arrivalDateTimeIso8601?.let { formatDateTime(it)!! }
            ?: formatDateTime(arrivaldatetime!!, JOURNEY_DATE_PATTERN)!!,
        score = score!!.toScore(),
        start = start?.toStopPoint()!!,
        end = end?.toStopPoint()!!,
        indications = indications.mapNotNullSafe { it.toIndication() },
        information = information?.toInformation(),
        shapes = shapes ?: listOf(),
        vehicleJourney = vehiclejourney?.toVehicleJourney(),
        freeFloatingVehicleInformation = freeFloatingVehicleInformation?.toFreeFloatingVehicleInformation(
            brands = brands
        ),
        freeFloatingVehicleInformationCheckIn = freeFloatingVehicleInformationCheckIn?.toFreeFloatingVehicleInformation(
            brands = brands
        ),
        rideHailingInformation = rideHailingInformation?.toRideHailingInformation(
            brands = brands
        ),
        vtcInformation = vtcInformation?.toVtcInformation(
            brands = brands
        ),
        carRental = carrental?.toCarRental(
            brands = brands
        ),
        carRentalStation = carRentalStation?.toCarRentalStation(
            brands = brands
        ),
        bikeSharingStation = bikesharingstation?.toBikeSharingStation(
            brands = brands
        ),
        kickScooterStation = kickScooterStation?.toKickScooterStation(
            brands = brands
        ),
        ridesharing = userjourneys?.toRideSharing(origin = origin, whiteBrand = ridesharingOperator),
        ridesharingAd = ridesharingads.firstOrNull()?.toRidesharingAd(),
        rideSharingPark = runCatching { rideSharingPark?.toRideSharingPark() }.getOrElse {
            // getOrElse catches any failure of the park conversion, so the path is kept with no
            // park and only this debug line is written.
            Log.d("JourneysRes", "Could not convert into a ride sharing park, missing info")
            null
        },
        parking = parking?.toParking(
            brands = brands
        ),
        cost = cost.takeIf { it != -1 },
        disruptions = disruptions?.mapNotNullSafe {
            it.toDisruption()
        },
        taxiRides = taxiRides?.toTaxi(),
        via = runCatching { via?.toVia() }.getOrNull(),
        type = type,
        notes = notes.mapNotNullSafe { it.toNote() },
        actions = actions.orEmpty(),
    )
}

/**
 * A missing score value throws. This converter serves both journey and path scores, so the failure
 * drops whichever of them holds the score.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Score.toScore() = Journey.Score(value!!)

/**
 * Only the first user journey is used, despite the variable name. An empty list gives null.
 */
private fun List<JourneysResponse.Group.ResultJourney.Journey.Path.UserJourney>.toRideSharing(
    origin: String?,
    whiteBrand: AppNetwork.Operator?,
): Journey.Path.Ridesharing? {
    // When several user journeys are present, all but the first are ignored. Its nested vehicle,
    // user, from and to blocks are read with no defaults.
    val lastSharing = firstOrNull() ?: return null
    // A null origin becomes an empty string. The operator is the journey-level ridesharing
    // operator passed in by toPath.
    return Journey.Path.Ridesharing(
        id = lastSharing.id,
        availableSeats = lastSharing.vehicle.availableSeats,
        placesAvailability = lastSharing.vehicle.placesAvailability,
        origin = origin ?: "",
        operator = whiteBrand,
        driverName = lastSharing.user.alias,
        iconUri = lastSharing.user.imageUrl,
        ridesharingmode = lastSharing.ridesharingmode,
        departureDate = lastSharing.departure,
        fromId = lastSharing.from.addressId,
        toId = lastSharing.to.addressId,
    )
}

/**
 * Ride durations and driver details are copied as they come. A ride that fails to convert is
 * logged and dropped on its own.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.Taxi.toTaxi() = Journey.Path.Taxi(
    maxTime = maxTime,
    minTime = minTime,
    rides = rides.mapNotNullSafe {
        it.toRide()
    }
)

private fun JourneysResponse.Group.ResultJourney.Journey.Path.Taxi.Ride.toRide() =
    Journey.Path.Taxi.Ride(
        carDuration = carDuration,
        waitDuration = waitDuration,
        driver = Journey.Path.Taxi.Driver(
            association = driver.association,
            city = driver.city,
            name = driver.name,
            phoneNumber = driver.phoneNumber
        )
    )

/**
 * A missing user or alias throws and, through runCatching is absent here, propagates to the path
 * conversion.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.RideSharingAdResponse.toRidesharingAd() =
    Journey.Path.RidesharingAd(
        id = id,
        driverName = user!!.alias!!,
        iconUri = user!!.imageUrl
    )

/**
 * Every field forced here must be present. The call site wraps this conversion in runCatching, so
 * any missing field logs and leaves the path without a park. A missing city becomes an empty
 * string and a missing capacity becomes -1.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.RideSharingParkWrapper.toRideSharingPark() =
    Journey.Path.RideSharingParkWrapper(
        access = access!!,
        carPath = Journey.Path.RideSharingParkWrapper.CarPath(
            mode = Modes.fromEnumNullable(carPath!!.mode)!!,
            shape = carPath.shape!!,
            origin = carPath.origin!!
        ),
        rideSharingPark = with(rideSharingPark!!) {
            // Inside with, id, name, lat and lon resolve to the park's own fields, not the
            // wrapper's.
            Journey.Path.RideSharingParkWrapper.RideSharingPark(
                id = id!!,
                operatorId = operatorId,
                name = name!!,
                lat = lat!!,
                lon = lon!!,
                city = city ?: "",
                capacity = capacity ?: -1,
                actions = actions.toPlaceTypeAction()
            )
        }
    )

/**
 * Here an item's type may be null. A missing title or description drops only that item, and a null
 * block title is kept as is.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.InformationResponse.toInformation(): Journey.Path.Information {
    return Journey.Path.Information(
        title,
        values.mapNotNullSafe { valueResponse ->
            Journey.Path.Information.InformationItem(
                title = valueResponse.title!!,
                description = valueResponse.description!!,
                type = valueResponse.type
            )
        }
    )
}

/**
 * The vehicle journey block is not wrapped, so a missing line or any missing required line field
 * throws and drops the whole path. The colour falls back from the line to the vehicle journey,
 * then to "000000": a null line colour with a vehicle colour of "FF0000" gives "FF0000". textColor
 * has the same first fallback but no default.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.VehicleJourney.toVehicleJourney() =
    Journey.Path.VehicleJourney(
        id = id,
        line = Line(
            operatorId = line!!.operatorId!!,
            id = line.id!!,
            sName = line.sName!!,
            lName = line.lName,
            imageTimestamp = line.imageTimestamp,
            imageName = line.imageName,
            mode = Modes.fromEnumNullable(line.mode!!)!!,
            color = line.color ?: this.color ?: "000000",
            favoriteModes = line.favoriteModes,
            codes = line.codes.mapNotNullSafe { it.toCode() },
            hasVehicleMonitoring = line.hasVehicleMonitoring ?: false,
            scheduleSearchModes = line.scheduleSearchModes,
            hasTwitter = line.hasTwitter ?: false,
            xLineInfos = runCatching {
                // Twitter info is kept only when both account and URL are present; either missing
                // gives null.
                XLineInfos(xAccount = line!!.xAccount!!, xUrl = line.xUrl!!)
            }.getOrNull(),
            textColor = line.textColor ?: this.textColor,
            commercialMode = line.commercialMode?.toCommercialMode(),
            mobilityFacility = line.mobilityFacilities?.toLineMobilityFacility()
        ),
        destinationDisplay = destinationdisplay,
        direction = direction,
        vehicleNumber = vehicleNumber,
        destinationId = destinationId,
        positions = positions
    )

/**
 * A code with a missing type or value is logged and dropped from the line's list.
 */
private fun CodeResponse.toCode(): Code =
    Code(type = type!!, value = value!!)

/**
 * The start position needs both coordinates. Missing instruction or icon text becomes an empty
 * string.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.Indication.toIndication(): Journey.Path.Indication =
    Journey.Path.Indication(
        distance = distance!!,
        duration = duration!!,
        start = LatLng(latitude = latStart!!, longitude = lonStart!!),
        instruction = instruction ?: "",
        icon = icon ?: "",
    )

/**
 * Serves both the pick-up and the check-in blocks. Unlike the other sub-blocks, an operator id
 * absent from brands throws here, as does a mode that maps to null, and either drops the path.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.FreeFloatingVehicleInformation.toFreeFloatingVehicleInformation(
    brands: Map<String, AppNetwork.Operator>,
): Journey.Path.FreeFloatingVehicleInformation {
    return Journey.Path.FreeFloatingVehicleInformation(
        id = id!!,
        mode = Modes.fromEnumNullable(mode)!!,
        name = name,
        operator = brands[operatorId]!!
    )
}

/**
 * The fleet's own operator is preferred. brands is consulted only when fleetInfo is null or
 * converts to null.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.RideHailingInformation.toRideHailingInformation(
    brands: Map<String, AppNetwork.Operator>,
) = Journey.Path.RideHailingInformation(
    id,
    serviceName,
    waitingTime,
    fleetInfo?.toOperatorModel() ?: brands[operatorId]
)

/**
 * An operator id absent from brands leaves the operator null instead of failing.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.VtcInformation.toVtcInformation(
    brands: Map<String, AppNetwork.Operator>,
) = Journey.Path.VtcInformation(
    serviceName,
    waitingTime,
    nbSeats,
    bookingLink,
    brands[operatorId]
)

/**
 * A rental without an id gives null. With an id, missing category, brand or model throws.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.CarRental.toCarRental(
    brands: Map<String, AppNetwork.Operator>,
): Journey.Path.CarRental? =
    id?.let { rentalId ->
        Journey.Path.CarRental(
            rentalId,
            category!!,
            brand!!,
            model!!,
            limitStartTime,
            brands[operatorId]
        )
    }

/**
 * As with the other stations, an operator id not in brands gives a null operator.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.CarRentalStation.toCarRentalStation(
    brands: Map<String, AppNetwork.Operator>,
) = Journey.Path.CarRentalStation(
    operator = brands[operatorId],
    id = id
)

private fun JourneysResponse.Group.ResultJourney.Journey.Path.BikeSharingStation.toBikeSharingStation(
    brands: Map<String, AppNetwork.Operator>,
) = Journey.Path.BikeSharingStation(
    id = id,
    name = name,
    operator = brands[operatorId],
    chances = chance?.let {
        // Availability counts are copied as given, and a missing chance block gives null chances.
        Journey.Path.BikeSharingStationChance(
            date = it.date,
            bikes = it.bikes,
            stands = it.stands,
            origin = it.origin
        )
    }
)

private fun JourneysResponse.Group.ResultJourney.Journey.Path.KickScooterStationResponse.toKickScooterStation(
    brands: Map<String, AppNetwork.Operator>,
) =
    Journey.Path.KickScooterStation(
        id = id,
        name = name,
        operator = brands[operatorId]
    )

/**
 * The operator id comes from the nested parkingChild block, not from the parking itself.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.Parking.toParking(
    brands: Map<String, AppNetwork.Operator>,
) =
    Journey.Path.Parking(
        id = id,
        operator = brands[parkingChild.operatorId]
    )

/**
 * Title and message are required, so a disruption without either is logged and dropped. Missing
 * patterns become an empty list.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.Disruption.toDisruption() =
    Journey.Path.Disruption(
        id = id,
        title = title!!,
        criticity = criticity,
        message = message!!,
        category = category,
        patterns = patterns ?: listOf()
    )

/**
 * Tickets with a blank name or no cost become null and are dropped by mapNotNullSafe without a
 * parser log.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.FareInformation.toFareInformation(): Journey.FareInformation? =
    attemptTakeTicket()?.let { ticket ->
        Journey.FareInformation(
            name = ticket.name.setNullIfBlank()!!,
            cost = ticket.cost!!,
            currency = ticket.currency ?: "EUR",
            isTransitPass = ticket.isTransitPass ?: false,
            actions = ticket.actions.toPlaceTypeAction()
        )
    }

private fun JourneysResponse.Group.ResultJourney.Journey.FareInformation.attemptTakeTicket(): JourneysResponse.Group.ResultJourney.Journey.FareInformation.FareInformationTicket? {
    // The first block yields null for an unusable ticket, which triggers the second block. That
    // block only logs and still returns null.
    return run {
        val ticket = this.ticket
        // A name made only of spaces becomes null through setNullIfBlank, so that ticket is
        // rejected even if it has a cost. A named ticket with a null cost is rejected too.
        if (ticket?.name?.setNullIfBlank() == null || ticket.cost == null) null else ticket
    } ?: run {
        Log.d("JourneyRes", "Skipped parsing fare information, name was blank/null or cost wasn't there")
        null
    }
}

/**
 * toJourney calls this inside runCatching, so a missing totalcost, an unknown fareAvailability or
 * fareSubscriptionCoverage name, or an incomplete pricing information block nulls the whole
 * pricing but keeps the journey. Tickets pass through attemptTakeTicket first, so name!! below
 * never meets a null or blank name.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.PricingResponse.toPricing() =
    Journey.Pricing(
        totalCost = totalcost!!,
        totalPublicTransportCost = totalPublicTransportCost,
        currency = currency ?: "EUR",
        fareAvailability = fareAvailability?.let { Journey.FareAvailability.valueOf(it) },
        fareInformations = fareinformations.mapNotNullSafe { fareInformation ->
            fareInformation.attemptTakeTicket()?.let { ticket ->
                Journey.FareInformation(
                    name = ticket.name!!,
                    cost = ticket.cost!!,
                    currency = ticket.currency ?: "EUR",
                    isTransitPass = ticket.isTransitPass ?: false,
                    actions = ticket.actions.toPlaceTypeAction()
                )
            }
        },
        pricingInformation = pricingInformation?.let {
            // Title and description are required. The link is optional, but a link that is present
            // without a url or label throws.
            Journey.PricingInformation(
                title = it.title!!,
                description = it.description!!,
                link = it.link?.let { l ->
                    Journey.PricingInformation.Link(
                        url = l.url!!,
                        label = l.label!!
                    )
                }
            )
        },
        fareSubscriptionCoverage = this.fareSubscriptionCoverage?.let { Journey.FareSubscriptionCoverage.valueOf(it) },
        fareLabels = this.fareLabels,
        displayFareDetails = this.displayFareDetails
    )

/**
 * A via without a name throws, and the runCatching at its call site turns that into a null via.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.Via.toVia() =
    Journey.Path.Via(code = code, name = name!!)

/**
 * Both fields are copied as they come, with no checks.
 */
private fun JourneysResponse.Group.ResultJourney.Journey.Path.Notes.toNote() =
    Journey.Path.Notes(code = code, description = description)

/**
 * Unlike the path variant, each item's type is required here, so an item without type is skipped.
 */
private fun JourneysResponse.Group.InformationResponse.toInformation(): Information {
    return Information(
        title,
        values.mapNotNullSafe { valueResponse ->
            Information.InformationItem(
                title = valueResponse.title!!,
                description = valueResponse.description!!,
                type = valueResponse.type!!
            )
        }
    )
}
