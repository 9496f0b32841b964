/*
 * Maps Gson line, disruption and stop point responses to the app's model. Fields the model needs
 * go through require, which throws on null. Lists of sub-entries are mapped one entry at a time
 * inside try blocks that log the failing entry with Timber.parser and drop it, so one bad entry
 * costs only itself. A failure outside such a block fails the whole object that encloses it, which
 * the caller's own try then drops.
 */
package com.calberio.webservice.core.data

import com.calberio.ktulu.schedules.model.CommercialMode
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Code
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.Disruption
import com.calberio.model.core.data.transport.DisruptionLinkId
import com.calberio.model.core.data.transport.DisruptionRecap
import com.calberio.model.core.data.transport.Line
import com.calberio.model.core.data.transport.LineDisruptionInfo
import com.calberio.model.core.data.transport.LineFile
import com.calberio.model.core.data.transport.LineMobilityFacility
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.XLineInfos
import com.calberio.webservice.actions.data.toPlaceTypeAction

/**
 * stopPointId is only copied into the result; LinesResponse.toLine leaves it null.
 */
fun LineResponse.toLine(stopPointId: String? = null): Line {
    // operatorId, id, sName and mode are required, and mode also fails when Modes.fromEnumNullable
    // gives null. color falls back to #000000 and both Boolean flags fall back to false.
    // xLineInfos needs both xUrl and xAccount and is otherwise null, with no log. commercialMode
    // is mapped without a guard, so a mode that lacks id, name or color fails the whole line.
    return Line(
        operatorId = operatorId.require(),
        id = id.require(),
        sName = sName.require(),
        lName = lName,
        imageTimestamp = imageTimestamp,
        imageName = imageName,
        mode = Modes.fromEnumNullable(mode).require(),
        color = color ?: "#000000",
        textColor = textColor,
        scheduleSearchModes = scheduleSearchModes,
        scheduleSearchMode = scheduleSearchMode,
        favoriteModes = favoriteModes,
        codes = codes.map {
            try {
                // Both type and value must be present; for example, codes (a, null) and (b, 1)
                // keep only Code(b, 1).
                Code(it.type.require(), it.value.require())
            } catch (e: Exception) {
                // The exception is wrapped before logging, with the response class name as tag;
                // filterNotNull then removes the null result.
                Timber.parser(CodeResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        hasTwitter = hasTwitter ?: false,
        xLineInfos = runCatching { XLineInfos(xUrl = xUrl.require(), xAccount = xAccount.require()) }.getOrNull(),
        hasVehicleMonitoring = hasVehicleMonitoring ?: false,
        disruptions = disruptions?.toDisruption(),
        commercialMode = commercialMode?.toCommercialMode(),
        directions = directions.orEmpty().map {
            // A null directions list becomes an empty list, and any direction that fails
            // toDirection is logged and dropped.
            try {
                it.toDirection()
            } catch (e: Exception) {
                Timber.parser(DirectionResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        stopPointsMinimal = stopPointsMinimal.map {
            try {
                // Fails, and is dropped, when the direction is unknown or the stop point id is
                // missing.
                it.toStopPointMinimal()
            } catch (e: Exception) {
                Timber.parser(StopPointMinimalResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        stopPointId = stopPointId,
        mapFiles = mapFiles.map {
            try {
                // A map file needs both name and url.
                LineFile(
                    name = it.name.require(),
                    url = it.url.require(),
                )
            } catch (e: Exception) {
                Timber.parser(LineFileResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        scheduleFiles = scheduleFiles.map {
            try {
                // Schedule files follow the same rule as map files.
                LineFile(
                    name = it.name.require(),
                    url = it.url.require(),
                )
            } catch (e: Exception) {
                Timber.parser(LineFileResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        subNetworkName = subNetwork?.name,
        mobilityFacility = mobilityFacilities?.toLineMobilityFacility(),
    )
}

/**
 * Copies each field as it is, so a null facility stays null.
 */
fun MobilityFacilitiesResponse.toLineMobilityFacility() =
    LineMobilityFacility(
        audio = audio,
        visual = visual,
        wheelchairs = wheelchairs,
        bike = bike,
    )

/**
 * Each line, mapped without a stop point, and each disruption is kept, or logged and dropped, on
 * its own; the result may hold empty lists.
 */
fun LinesResponse.toLine(): LineDisruptionInfo {
    return LineDisruptionInfo(
        lines = lines.map {
            try {
                it.toLine()
            } catch (e: Exception) {
                Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        disruptions = disruptions.map {
            try {
                it.toDisruption()
            } catch (e: Exception) {
                Timber.parser(DisruptionResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull()
    )
}

fun DisruptionResponse.toDisruption(): Disruption {
    // id, operatorId, title, both dates and both validity bounds are required, while category,
    // criticity and url may be null.
    return Disruption(
        category = category,
        criticity = criticity,
        disruptionId = id.require(),
        operatorId = operatorId.require(),
        title = title.require(),
        date = issueDate.require(),
        updateDate = updateDate.require(),
        startValidity = startValidity.require(),
        endValidity = endValidity.require(),
        lines = lines.map {
            try {
                // Lines without their own disruption info take this disruption's category and criticity
                if (it.disruptions == null) {
                    // The copy gets empty current, future and grouped lists, so the line carries
                    // only the category and criticity.
                    it.copy(disruptions = DisruptionListInfoResponse(category, criticity)).toLine()
                } else {
                    it.toLine()
                }
            } catch (e: Exception) {
                Timber.parser(LineResponse::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        url = url,
        message = when {
            // A single message wins over messages even when it is empty; otherwise each text is
            // kept, so texts A and null give [A].
            message != null -> listOf(message)
            else -> messages.orEmpty().map {
                try {
                    it.text.require()
                } catch (e: Exception) {
                    Timber.parser(DisruptionMessage::class.simpleName ?: "Unknown", it, Exception(e))
                    null
                }
            }.filterNotNull()
        },
    )
}

/**
 * All three fields are required, and the color field becomes the icon.
 */
fun CommercialModeResponse.toCommercialMode(): CommercialMode {
    return CommercialMode(
        id = id.require(),
        name = name.require(),
        icon = color.require(),
    )
}

fun DisruptionListInfoResponse.toDisruption(): DisruptionRecap {
    // category and criticity may be null; each link or group is mapped, and dropped on failure, on
    // its own.
    return DisruptionRecap(
        category = category,
        criticity = criticity,
        currents = currents.map {
            try {
                it.toLinkId()
            } catch (e: Exception) {
                Timber.parser(DisruptionLink::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        futures = futures.map {
            try {
                it.toLinkId()
            } catch (e: Exception) {
                Timber.parser(DisruptionLink::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
        groupedFutures = groupedFutures.map {
            try {
                it.toDisruptionGroup()
            } catch (e: Exception) {
                Timber.parser(DisruptionGroup::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull(),
    )
}

/**
 * Throws when id is null; every caller catches the failure for each link.
 */
fun DisruptionLink.toLinkId(): DisruptionLinkId {
    return DisruptionLinkId(
        id = id.require(),
    )
}

fun DisruptionGroup.toDisruptionGroup(): com.calberio.model.core.data.transport.DisruptionGroup {
    // A group needs its label, and its links are filtered one by one.
    return com.calberio.model.core.data.transport.DisruptionGroup(
        label = label.require(),
        list = disruptionLinks.map {
            try {
                it.toLinkId()
            } catch (e: Exception) {
                Timber.parser(DisruptionLink::class.simpleName ?: "Unknown", it, Exception(e))
                null
            }
        }.filterNotNull()
    )
}

/**
 * valueOfOrNull gives null for a missing or unknown direction, and require then throws.
 */
fun StopPointMinimalResponse.toStopPointMinimal() =
    Line.StopPointMinimal(
        direction = Direction.DirectionType.valueOfOrNull(direction).require(),
        stopPointId = stopPointsId.require()
    )

fun ClusteredLineStopPointResponse.toLineStopPoint(): Place.ClusteredLineStopPoint {
    // The first line stop point stands for the whole cluster. first() throws
    // NoSuchElementException on an empty list, and this function has no try of its own.
    val firstStopPoint = lineStopPoints.first().stopPoint.require()
    // The cluster's own actions win; when that list is empty, the first stop point's actions are
    // used, or none at all.
    val localActions = actions.takeIf { it.isNotEmpty() } ?: firstStopPoint.actions.orEmpty()

    // lat, lon, the first stop point's id and name, and the first line's mode are required; the
    // Poi id prefers gisTypeId over the stop point id.
    return Place.ClusteredLineStopPoint(
        id = firstStopPoint.id.require(),
        latLng = LatLng(lat.require(), lon.require()),
        distance = distance,
        name = firstStopPoint.name.require(),
        typeActions = localActions.toPlaceTypeAction(
            firstStopPoint.id,
            null,
            operatorId = firstStopPoint.operatorId,
            poi = Poi(
                name = firstStopPoint.name.orEmpty(),
                latLng = LatLng(lat.require(), lon.require()),
                id = firstStopPoint.gisTypeId ?: firstStopPoint.id.require(),
            )
        ),
        brandId = operatorId,
        mode = Modes.fromEnumNullable(lineStopPoints.first().line.require().mode.require()).require(),
    )
}
