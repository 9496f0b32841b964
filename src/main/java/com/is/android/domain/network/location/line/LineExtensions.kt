/*
 * Builds legacy Line objects from line info, next departures, the newer transport Line model,
 * vehicle journeys and favourite departures, and converts a legacy Line back to the newer model.
 * Every createUnknownLine overload except the favourite one first asks the shared line manager for
 * a line with the same id and returns it unchanged if found. Otherwise a new Line is filled from
 * the input, with fallbacks for missing colours and mode, and flagged unknownLine. The
 * next-departure and favourite overloads also append the built line to the manager's lines list,
 * so those calls change shared state.
 */
@file:JvmName("LineExtensionsKt")
@file:JvmMultifileClass

package com.`is`.android.domain.network.location.line

import android.text.TextUtils

import com.calberio.instantbase.model.line.Line
import com.calberio.instantbase.model.line.LineInfo
import com.calberio.instantbase.model.line.LineMobilityfacility
import com.calberio.instantbase.model.ridesharing.userjourney.step.VehicleJourneyInfo
import com.calberio.instantbase.model.schedules.vehiclejourney.VehicleJourney
import com.calberio.model.core.data.transport.DisruptionLinkId
import com.calberio.model.core.data.transport.DisruptionRecap
import com.calberio.model.core.data.transport.LineMobilityFacility
import com.calberio.model.core.data.transport.Modes
import com.calberio.model.core.data.transport.XLineInfos
import com.`is`.android.Contents
import com.`is`.android.domain.favorites.schedules.datasource.FavoriteNextDeparture
import com.`is`.android.domain.schedules.nextdepartures.NextDeparture

object LineExtensions {
    @JvmStatic
    fun createUnknownLine(lineInfo: LineInfo?): Line {
        // A null input yields a blank Line that is neither looked up nor registered.
        if (lineInfo == null) {
            return Line()
        }

        // A known line wins, so none of the lineInfo fields below are applied to it.
        val line = Contents.get().lineManager.getLineById(lineInfo.id)
        if (line != null) {
            return line
        }

        return Line().apply {
            id = lineInfo.id
            operatorid = lineInfo.operatorid
            sname = lineInfo.sName
            imageTimestamp = lineInfo.imageTimestamp
            imageName = lineInfo.imageName
            coloururl = lineInfo.color
            // TextUtils.isEmpty treats null and "" alike, so both fall back to "000000".
            if (TextUtils.isEmpty(coloururl)) {
                coloururl = "000000"
            }
            textcoloururl = "FFFFFF"
            mode = lineInfo.mode
            // Mode is forced non-null for the code that reads it; toLine turns an empty or unknown
            // mode into a bus line.
            if (mode == null) {
                mode = ""
            }
            // The wheelchair value "NO_INFO" is the marker that toLine maps to a null wheelchairs
            // flag.
            setMobilityFacilities(LineMobilityfacility())
            mobilityfacility?.suitableforwheelchairs = "NO_INFO"
            unknownLine = true
        }
    }

    @JvmStatic
    fun createUnknownLine(firstdepartureTime: NextDeparture?): Line {
        if (firstdepartureTime != null) {
            Contents.get().lineManager.getLineById(firstdepartureTime.lineid)?.let {
                return it
            }
        }

        return Line().apply {
            id = firstdepartureTime!!.lineid
            operatorid = firstdepartureTime.operatorId
            lname = firstdepartureTime.linelname
            sname = firstdepartureTime.linesname
            ttsName = firstdepartureTime.linettsname
            mode = firstdepartureTime.linemode
            // Colours and mode are copied as given here, without the empty-value fallbacks the
            // other overloads use.
            textcoloururl = firstdepartureTime.textcolor
            coloururl = firstdepartureTime.color
            unknownLine = true
            hasTwitter = false
        }.also {
            // The built line is appended to the manager's list.
            Contents.get().lineManager.lines.add(it)
        }
    }

    @JvmStatic
    fun createUnknownLine(newLine: com.calberio.model.core.data.transport.Line?): Line {
        if (newLine == null) {
            return Line()
        }

        Contents.get().lineManager.getLineById(newLine.id)?.let {
            return it
        }

        return Line().apply {
            id = newLine.id
            operatorid = newLine.operatorId
            sname = newLine.sName
            lname = newLine.lName
            imageTimestamp = newLine.imageTimestamp
            favoriteModes = newLine.favoriteModes
            scheduleSearchModes = newLine.scheduleSearchModes
            // Only the first schedule search mode becomes the single schedulesearchmode; an empty
            // list leaves that field at its default.
            if (newLine.scheduleSearchModes.isNotEmpty()) {
                schedulesearchmode = newLine.scheduleSearchModes.first()
            }
            hasTwitter = newLine.hasTwitter
            imageName = newLine.imageName
            coloururl = newLine.color
            if (TextUtils.isEmpty(coloururl)) {
                coloururl = "000000"
            }
            // Unlike the other overloads, the text colour comes from the input and is defaulted to
            // "FFFFFF" only when empty.
            textcoloururl = newLine.textColor
            if (TextUtils.isEmpty(textcoloururl)) {
                textcoloururl = "FFFFFF"
            }
            // The newer model holds mode as an object, so its mode string is read here.
            mode = newLine.mode.mode
            if (mode == null) {
                mode = ""
            }
            setMobilityFacilities(LineMobilityfacility())
            mobilityfacility?.suitableforwheelchairs = "NO_INFO"
            unknownLine = true
        }
    }

    @JvmStatic
    fun toLine(legacyLine: Line): com.calberio.model.core.data.transport.Line {
        // Missing legacy values get defaults: an empty operator id, false flags and empty lists.
        return com.calberio.model.core.data.transport.Line(
                operatorId = legacyLine.operatorid ?: "",
                id = legacyLine.id,
                sName = legacyLine.sname,
                lName = legacyLine.lname,
                imageTimestamp = legacyLine.imageTimestamp,
                imageName = legacyLine.imageName,
                mode = Modes.fromEnumNullable(legacyLine.mode) ?: Modes.BUS,
                color = legacyLine.coloururl,
                textColor = legacyLine.textcoloururl,
                scheduleSearchModes = (legacyLine.scheduleSearchModes
                        ?: emptyList()) as List<String>,
                favoriteModes = (legacyLine.favoriteModes ?: emptyList()) as List<String>,
                codes = emptyList(),
                hasTwitter = legacyLine.hasTwitter ?: false,
                xLineInfos = runCatching {
                    // If either xUrl or xAccount is null, the !! throws inside runCatching and
                    // getOrNull turns it into a null xLineInfos.
                    XLineInfos(xUrl = legacyLine.xUrl!!, xAccount = legacyLine.xAccount!!)
                }.getOrNull(),
                hasVehicleMonitoring = legacyLine.hasVehicleMonitoring ?: false,
                disruptions = legacyLine.disruptions?.run {
                    // Only disruption ids are kept; a null id becomes "".
                    DisruptionRecap(
                            category = category,
                            criticity = criticity,
                            currents = currents.map { DisruptionLinkId(it.id.orEmpty()) },
                            futures = futures.map { DisruptionLinkId(it.id.orEmpty()) }
                    )
                },
                mobilityFacility = LineMobilityFacility(
                        audio = legacyLine.mobilityfacility?.audioinformation,
                        visual = legacyLine.mobilityfacility?.visualinformation,
                        wheelchairs = legacyLine.mobilityfacility?.suitableforwheelchairs?.let { if (it == "NO_INFO") null else it == "YES" },
                        bike = legacyLine.mobilityfacility?.bikeOnBoard,
                )
        )
    }

    @JvmStatic
    fun createUnknownLine(vehicleJourneyInfo: VehicleJourneyInfo?): Line {
        if (vehicleJourneyInfo == null) {
            return Line()
        }

        val line = Contents.get().lineManager.getLineById(vehicleJourneyInfo.lineId)
        if (line != null) {
            return line
        }

        return Line().apply {
            id = vehicleJourneyInfo.lineId
            sname = vehicleJourneyInfo.lineSname
            coloururl = vehicleJourneyInfo.color
            if (TextUtils.isEmpty(coloururl)) {
                coloururl = "000000"
            }
            // Text colour is always white here, whatever the journey's colour.
            textcoloururl = "FFFFFF"
            mode = vehicleJourneyInfo.mode
            if (mode == null) {
                mode = ""
            }
            setMobilityFacilities(LineMobilityfacility())
            mobilityfacility?.suitableforwheelchairs = "NO_INFO"
            unknownLine = true
        }
    }

    @JvmStatic
    fun createUnknownLine(vehiclejourney: VehicleJourney?): Line {
        if (vehiclejourney == null) {
            return Line()
        }
        // The lookup uses the id of vehiclejourney.line, the same id the line built below takes.
        val line = vehiclejourney.line?.let { Contents.get().lineManager.getLineById(it.id) }
        if (line != null) {
            return line
        }
        return Line()
                .apply {
                    // Without a line, id and names stay at the new Line's defaults.
                    if (vehiclejourney.line != null) {
                        id = vehiclejourney.line!!.id
                        lname = vehiclejourney.line!!.lname
                        sname = vehiclejourney.line!!.sname
                    }

                    // Null or "" colours fall back to "000000" and "FFFFFF", the same fallbacks
                    // the TextUtils checks give elsewhere.
                    if (vehiclejourney.color == null || vehiclejourney.color == "") {
                        coloururl = "000000"
                    } else {
                        coloururl = vehiclejourney.color
                    }

                    if (vehiclejourney.textColor == null || vehiclejourney.textColor == "") {
                        textcoloururl = "FFFFFF"
                    } else {
                        textcoloururl = vehiclejourney.textColor
                    }

                    // A journey without a line leaves mode null here, which is handled below.
                    mode = vehiclejourney.line?.mode
                    if (mode == null) {
                        mode = ""
                    }
                    setMobilityFacilities(LineMobilityfacility())
                    mobilityfacility?.suitableforwheelchairs = "NO_INFO"
                    unknownLine = true
                }
    }

    @JvmStatic
    fun createUnknownLine(fav: FavoriteNextDeparture): Line {
        // There is no lookup, so each call builds and appends a new Line, even for an id the
        // manager already holds.
        return Line().apply {
            id = fav.lineId
            sname = fav.lineName
            // Mode and colour are copied as given, and no mobility facility is set.
            mode = fav.lineMode
            coloururl = fav.lineColor
            textcoloururl = "FFFFFF"
            schedulesearchmode = fav.scheduleSearchMode
            unknownLine = true
        }.also {
            Contents.get().lineManager.lines.add(it)
        }
    }
}
