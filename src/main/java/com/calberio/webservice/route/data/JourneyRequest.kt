/*
 * Maps the app's core journey request onto the webservice JourneyRequest, with one extension
 * function for each nested part, called from the top-level mapper. The time choice becomes two
 * formatted strings. Now formats the current moment and DepartureAt formats its date, both into
 * dateDepartureAt, while ArrivalBy fills dateArrivalBy. So at most one of the two is set, and any
 * other type leaves both null. Empty excluded modes, excluded operators, via points and summary
 * codes are sent as null rather than as empty lists, and calendars is always null.
 */
package com.calberio.webservice.route.data

import com.calberio.log.Timber
import com.`is`.android.sharedextensions.toStringWS
import java.util.Date

// Items that fail to convert are logged and left out of the resulting lists.
fun com.calberio.model.core.data.journey.JourneyRequest.toJourneyRequest() = JourneyRequest(
    accessible = accessible,
    bike = bike?.toBike(),
    criterion = criterion,
    calendars = null,
    from = from?.toFrom(),
    dateDepartureAt = when (val dateTime = dateTime) {
        is com.calberio.model.core.data.journey.JourneyRequest.RouteDateType.Now -> Date().toStringWS("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        is com.calberio.model.core.data.journey.JourneyRequest.RouteDateType.DepartureAt -> dateTime.date.toStringWS(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        )
        else -> null
    },
    dateArrivalBy = when (val dateTime = dateTime) {
        is com.calberio.model.core.data.journey.JourneyRequest.RouteDateType.ArrivalBy -> dateTime.date.toStringWS(
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
        )
        else -> null
    },
    excludedModes = excludedModes.ifEmpty { null },
    excludedOperators = excludedOperators.ifEmpty { null },
    to = to?.toTo(),
    via = viaList.ifEmpty { null }?.mapNotNull { item ->
        try {
            // Reads the item's POI id and coordinates; any Exception thrown while doing so is
            // caught below.
            item.toVia()
        } catch (exception: Exception) {
            // Logs under the Via class simple name, falling back to "Unknown", with the raw item
            // and the cause wrapped in a new Exception.
            Timber.parser(
                com.calberio.model.core.data.journey.JourneyRequest.Via::class.simpleName ?: "Unknown",
                item,
                Exception(exception)
            )
            // The null result is dropped by mapNotNull.
            null
        }
    },
    walk = walk?.toWalk(),
    car = car?.toCar(),
    routeParkingParameters = park?.toParkParameters(),
    line6BEnabled = useScholarLines,
    shape = shape,
    evictLines = evictLines.mapNotNull { item ->
        try {
            // Unlike via, evictLines is not passed through ifEmpty, so an empty input is sent as
            // an empty list, not null.
            item.toEvictLine()
        } catch (exception: Exception) {
            Timber.parser(
                com.calberio.model.core.data.journey.JourneyRequest.EvictLine::class.simpleName ?: "Unknown",
                item,
                Exception(exception)
            )
            null
        }
    },
    evictStops = evictStops.mapNotNull { item ->
        try {
            // Same catch, log and skip handling as for lines, keyed by the EvictStop class name.
            item.toEvictStop()
        } catch (exception: Exception) {
            Timber.parser(
                com.calberio.model.core.data.journey.JourneyRequest.EvictStop::class.simpleName ?: "Unknown",
                item,
                Exception(exception)
            )
            null
        }
    },
    avoidDisruption = avoidDisruption,
    summaryCodes = summaryCodes.ifEmpty { null },
    estimatedResults = estimatedResults
)

fun com.calberio.model.core.data.journey.JourneyRequest.Bike.toBike() =
    JourneyRequest.Bike(
        speed = speed
    )

fun com.calberio.model.core.data.journey.JourneyRequest.Car.toCar() =
    JourneyRequest.Car(
        avoidTolls = avoidTolls
    )

/**
 * The nested Park object is built only when parkPoiId is non-null; otherwise park stays null.
 */
fun com.calberio.model.core.data.journey.JourneyRequest.ParkParameters.toParkParameters() =
    JourneyRequest.ParkParameters(
        leaveCarAtPark = leaveCarAtPark,
        park = parkPoiId?.let { targetPoiId -> JourneyRequest.ParkParameters.Park(targetPoiId) }
    )

fun com.calberio.model.core.data.journey.JourneyRequest.Walk.toWalk() =
    JourneyRequest.Walk(
        speed = speed,
        walkMore = walkMore,
        maxDistance = maxDistance
    )

/**
 * zoneId comes from the POI's inseeCode; To below copies the same four values.
 */
fun com.calberio.model.core.data.journey.JourneyRequest.From.toFrom() =
    JourneyRequest.From(
        poiId = poi.id,
        latitude = poi.latLng.latitude,
        longitude = poi.latLng.longitude,
        zoneId = poi.inseeCode
    )

fun com.calberio.model.core.data.journey.JourneyRequest.To.toTo() =
    JourneyRequest.To(
        poiId = poi.id,
        latitude = poi.latLng.latitude,
        longitude = poi.latLng.longitude,
        zoneId = poi.inseeCode
    )

/**
 * Via carries the stop duration in place of a zone id.
 */
fun com.calberio.model.core.data.journey.JourneyRequest.Via.toVia() =
    JourneyRequest.Via(
        poiId = poi.id,
        latitude = poi.latLng.latitude,
        longitude = poi.latLng.longitude,
        duration = duration
    )

fun com.calberio.model.core.data.journey.JourneyRequest.EvictLine.toEvictLine() =
    JourneyRequest.EvictLine(
        id = id,
        name = name,
        mode = mode
    )

fun com.calberio.model.core.data.journey.JourneyRequest.EvictStop.toEvictStop() =
    JourneyRequest.EvictStop(
        id = id
    )
