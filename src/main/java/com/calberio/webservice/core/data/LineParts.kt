/*
 * Gson shapes for the parts of a line response. Every field is nullable or defaults to an empty
 * list, and the mappers in LineResponseMappers decide which fields are required. A part that lacks
 * a required field is logged and dropped inside a per-entry guard. Without such a guard, it fails
 * the entry that encloses it.
 */
package com.calberio.webservice.core.data

import com.google.gson.annotations.SerializedName

/** A code of a line or stop in another system (e.g. the operator's own id). */
data class CodeResponse(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null,
)

/** What the vehicles of a line offer to people with reduced mobility and to bikes. */
data class MobilityFacilitiesResponse(
    @SerializedName("audio") val audio: Boolean? = null,
    @SerializedName("visual") val visual: Boolean? = null,
    @SerializedName("wheelchairs") val wheelchairs: Boolean? = null,
    @SerializedName("bike") val bike: Boolean? = null,
)

/** The commercial name of a mode on the network (e.g. "Tram-train"), with its icon name in `color`. */
data class CommercialModeResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") val color: String? = null,
)

/** A stop point of a line and the direction it is served in. */
data class StopPointMinimalResponse(
    @SerializedName("direction") val direction: String? = null,
    @SerializedName("id") val stopPointsId: String? = null,
)

/** A map or a time table of a line, as a file to download. */
data class LineFileResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("url") val url: String? = null,
)

/**
 * Only name is carried over, into the line's subNetworkName.
 */
data class SubNetworkResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
)

/** The disruptions of a line: current ones, future ones and future ones by group. */
data class DisruptionListInfoResponse(
    @SerializedName("category") val category: String? = null,
    @SerializedName("criticity") val criticity: String? = null,
    @SerializedName("currents") val currents: List<DisruptionLink> = emptyList(),
    @SerializedName("futures") val futures: List<DisruptionLink> = emptyList(),
    @SerializedName("groupedFutures") val groupedFutures: List<DisruptionGroup> = emptyList(),
)

/**
 * A reference to a disruption by id; an entry without an id is logged and dropped.
 */
data class DisruptionLink(
    @SerializedName("id") val id: String? = null,
)

/**
 * The JSON key disruptions fills disruptionLinks. A group without a label is dropped as a whole,
 * while a link without an id is dropped on its own.
 */
data class DisruptionGroup(
    @SerializedName("label") val label: String? = null,
    @SerializedName("disruptions") val disruptionLinks: List<DisruptionLink> = emptyList(),
)

/** The lines asked for and the disruptions they refer to. */
data class LinesResponse(
    @SerializedName("lines") val lines: List<LineResponse> = emptyList(),
    @SerializedName("disruptions") val disruptions: List<DisruptionResponse> = emptyList(),
)
