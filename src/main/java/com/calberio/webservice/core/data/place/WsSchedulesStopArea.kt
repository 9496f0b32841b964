package com.calberio.webservice.core.data.place

import com.calberio.log.Timber
import com.calberio.model.core.data.place.RealTimeStatus
import com.calberio.model.core.data.place.StopPointTimeSchedule
import com.calberio.model.core.data.transport.CrowdSourcingReport
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.LineInformation
import com.`is`.android.sharedextensions.toDate
import com.`is`.android.sharedextensions.toDateFromFormatOrNull

/**
 * Throws if destinationId, destinationDisplay, departureDateTime, departureWait or realTime is
 * null. Callers catch this per entry, so one bad time drops only that schedule.
 */
fun WsSchedulesTimeResponse.toModel(direction: String? = null): StopPointTimeSchedule {
    return StopPointTimeSchedule(
        businessDate = businessDate?.toDateFromFormatOrNull("yyyyMMdd"),
        vehicleJourneyId = vehicleJourneyId,
        vehicleJourneyName = vehicleJourneyName,
        destinationId = destinationId!!,
        destinationDisplay = destinationDisplay!!,
        direction = direction,
        stopAreaId = stopAreaId,
        stopPointId = stopPointId,
        stopPointName = stopPointName,
        stopPointLat = stopPointLat,
        stopPointlon = stopPointlon,
        departureDateTime = departureDateTime!!.toDate(),
        departureWait = departureWait!!,
        precision = precision,
        boarding = boarding?.lowercase() == "yes",
        alighting = alighting?.lowercase() == "yes",
        realTime = RealTimeStatus.from(realTime!!),
        maj = maj,
        majIso8601 = majIso8601?.toDateFromFormatOrNull("yyyy-MM-dd'T'HH:mm:ssZ"),
        departureDet = departureDet,
        info = info
    )
}


/**
 * The schedules and the line information are built separately from the same response. A failure in
 * one entry of either list never empties the other list.
 */
fun WsSchedulesResponse.toDirectionSchedules(): Pair<List<StopPointTimeSchedule>, List<LineInformation>> {
    val timeSchedules = toListStopPointTimeSchedule()
    val lineInformations = toListLineInformation()
    return timeSchedules to lineInformations
}

private fun WsSchedulesResponse.toListLineInformation(): List<LineInformation> {
    // A null stopAreas gives an empty list, never null.
    return stopAreas
        ?.mapNotNull { wsSchedulesStopArea ->
            val types = wsSchedulesStopArea.types.orEmpty()
            // Directions are listed before destinations for each stop area. Areas without "LINE"
            // contribute no line information.
            val directions = if (types.contains("LINE")) wsSchedulesStopArea.getDirections() else emptyList()
            val destinations = if (types.contains("LINE")) wsSchedulesStopArea.getDestinations() else emptyList()
            directions + destinations
        }
        ?.flatten()
        .orEmpty()
}

private fun WsSchedulesResponse.toListStopPointTimeSchedule(): List<StopPointTimeSchedule> {
    // A null stopAreas gives an empty schedule list, never null.
    return stopAreas
        ?.mapNotNull { wsSchedulesStopArea ->
            val types = wsSchedulesStopArea.types.orEmpty()
            // Every source except departures runs only when the stop area's types include "LINE";
            // departures run only for "TIMESBOARD". An area with neither type yields an empty
            // list.
            val schedules =
                emptyList<StopPointTimeSchedule>() +
                        (if (types.contains("LINE")) wsSchedulesStopArea.pickSchedulesFromTimes() else emptyList()) +
                        (if (types.contains("LINE")) wsSchedulesStopArea.pickScheduleFromDirections() else emptyList()) +
                        (if (types.contains("LINE")) wsSchedulesStopArea.pickSchedulesFromDisplay() else emptyList()) +
                        (if (types.contains("TIMESBOARD")) wsSchedulesStopArea.pickSchedulesFromDepartures() else emptyList())

            // Duplicates are keyed on departure time plus the sum of the destination's character codes
            val uniqueIds = mutableSetOf<Long>()
            // The key is the departure time in milliseconds plus the summed character codes of the
            // destination text, so a collision merges distinct departures. For example, "AB" and
            // "BA" at the same time give the same key, 131 added to the time.
            schedules.filter { schedule ->
                val id = schedule.departureDateTime.time + schedule.destinationDisplay.sumOf { it.code }
                // Set.add returns false for a key already seen, so the first copy in concatenation
                // order is kept. Times come first, then directions, then displays, then
                // departures.
                uniqueIds.add(id)
            }
        }
        ?.flatten()
        .orEmpty()
}

private fun WsSchedulesStopArea.getDirections(): List<LineInformation> {
    return lines.orEmpty()
        .map { it.directions }
        .flatten()
        .mapNotNull {
            // A missing display or direction, or a direction code that is not a DirectionType
            // constant, skips this entry and logs it.
            try {
                LineInformation(
                    name = it.direction?.display!!,
                    type = LineInformation.LineInformationType.DIRECTION,
                    directionType = Direction.DirectionType.valueOf(it.direction?.direction!!),
                    report = it.crowdsourcingReport?.let { report ->
                        CrowdSourcingReport(
                            congestion = report.congestionRating,
                            realtime = report.realTime,
                            crowdSourced = report.crowdsourced
                        )
                    }
                )
            } catch (e: Exception) {
                // The cause is wrapped in a new Exception before logging, and the raw entry is
                // logged with it.
                Timber.parser(WsSchedulesDirectionResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }
}

private fun WsSchedulesStopArea.getDestinations(): List<LineInformation> {
    return lines.orEmpty()
        .map { it.displays }
        .flatten()
        .mapNotNull {
            // Entries without a display are skipped, so every destination has a name.
            try {
                LineInformation(
                    name = it.display!!,
                    type = LineInformation.LineInformationType.DESTINATION,
                    report = it.crowdsourcingReport?.let { report ->
                        CrowdSourcingReport(
                            congestion = report.congestionRating,
                            realtime = report.realTime,
                            crowdSourced = report.crowdsourced
                        )
                    }
                )
            } catch (e: Exception) {
                Timber.parser(WsScheduleDestinationDisplayResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }
}

private fun WsSchedulesStopArea.pickScheduleFromDirections(): List<StopPointTimeSchedule> {
    return lines.orEmpty()
        .map { it.directions }
        .flatten()
        .mapNotNull {
            try {
                // A null times list makes this direction contribute nothing instead of failing the
                // whole line.
                it.times?.mapNotNull { schedule ->
                    try {
                        // A blank destination falls back to the direction's display
                        val scheduleCopy = schedule.copy(destinationDisplay = schedule.destinationDisplay?.takeIf { s ->
                            s.isNotBlank()
                        } ?: it.direction?.display)
                        // The direction code from the parent entry is passed through, so only
                        // schedules picked from directions carry a direction.
                        scheduleCopy.toModel(it.direction?.direction)
                    } catch (e: Exception) {
                        Timber.parser(
                            WsSchedulesTimeResponse::class.simpleName ?: "Unknown",
                            schedule,
                            Exception(e)
                        )
                        null
                    }
                }
            } catch (e: Exception) {
                Timber.parser(WsSchedulesDirectionResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.flatten()
}

private fun WsSchedulesStopArea.pickSchedulesFromDisplay(): List<StopPointTimeSchedule> {
    return lines.orEmpty()
        .map { it.displays }.flatten()
        .map { it.times }.flatten()
        .mapNotNull {
            try {
                // No direction is passed here, so these schedules keep a null direction.
                it.toModel()
            } catch (e: Exception) {
                Timber.parser(WsSchedulesTimeResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.toList()
}


private fun WsSchedulesStopArea.pickSchedulesFromTimes(): List<StopPointTimeSchedule> {
    return lines.orEmpty()
        .map { it.times }
        .flatten()
        .mapNotNull {
            try {
                // Uses only the times attached directly to each line, which are the first source
                // in the merge order.
                it.toModel()
            } catch (e: Exception) {
                Timber.parser(WsSchedulesTimeResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }
}

private fun WsSchedulesStopArea.pickSchedulesFromDepartures(): List<StopPointTimeSchedule> {
    return departures.orEmpty()
        .mapNotNull { item ->
            try {
                // A departure without a time maps to null and is dropped silently, with nothing
                // logged.
                item.time?.toModel()
            } catch (e: Exception) {
                Timber.parser(WsSchedulesLineTimeResponse::class.simpleName ?: "Unknown", item, Exception(e))
                null
            }
        }
}
