/*
 * Gson data classes for the stop endpoints: stop points, stop areas that group them, line
 * directions listing them in order, and clustered points that pair each line with its stop point.
 * Every field is nullable or defaults to an empty list. Because every constructor parameter has a
 * default, Kotlin gives each class a no-argument constructor, so Gson leaves an absent key at its
 * default. Mapping into models, and the check of which fields are required, happens in the to*
 * extensions such as toStopArea and toDirection.
 */
package com.calberio.webservice.core.data

import com.google.gson.annotations.SerializedName
import com.calberio.webservice.actions.data.ActionResponse

/** A stop point (a pole, a platform) and what serves it. */
data class StopPointResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("extid") val extid: String? = null,
    @SerializedName("modes") val modes: List<String> = emptyList(),
    @SerializedName("commercialModes") val commercialModes: List<CommercialModeResponse> = emptyList(),
    @SerializedName("codes") val codes: List<CodeResponse> = emptyList(),
    @SerializedName("lines") val lines: List<LineResponse> = emptyList(),
    @SerializedName("actions") val actions: List<ActionResponse>? = null,
    @SerializedName("stopArea") val stopArea: StopAreaResponse? = null,
    @SerializedName("audioInformation") val audioInformation: Boolean? = null,
    @SerializedName("visualInformation") val visualInformation: Boolean? = null,
    @SerializedName("haselevator") val haselevator: Boolean? = null,
    @SerializedName("wheelchairBoarding") val wheelchairBoarding: Boolean? = null,
)

/** A stop area: the stop points of one place under one name. */
data class StopAreaResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("gisTypeId") val gisTypeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("postalCode") val postalCode: String? = null,
    @SerializedName("modes") val modes: List<String> = emptyList(),
    @SerializedName("commercialModes") val commercialModes: List<CommercialModeResponse> = emptyList(),
    @SerializedName("lines") val lines: List<LineResponse> = emptyList(),
    @SerializedName("stopPoints") val stopPoints: List<StopPointResponse> = emptyList(),
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
)

/**
 * Envelope of stop areas under the key stopAreas; a reply without that key gives an empty list
 * rather than null.
 */
data class StopAreasResponse(
    @SerializedName("stopAreas") val stopAreas: List<StopAreaResponse> = emptyList(),
)

/**
 * Envelope of stop points under the key stopPoints; as with StopAreasResponse, a missing key gives
 * an empty list.
 */
data class StopPointsResponse(
    @SerializedName("stopPoints") val stopPoints: List<StopPointResponse> = emptyList(),
)

/** The stop areas of a line. */
data class LineStopAreaResponse(
    @SerializedName("stopAreas") val stopAreas: List<StopAreaResponse> = emptyList(),
)

/** A direction of a line: its name, its shape and its stop points in order. */
data class DirectionResponse(
    @SerializedName("display") val display: String? = null,
    @SerializedName("direction") val direction: String? = null,
    @SerializedName("shapes") val shapes: List<String> = emptyList(),
    @SerializedName("stopPoints") val stopPoints: List<StopPointResponse> = emptyList(),
)

/**
 * Envelope of the directions of a line. toDirection maps each DirectionResponse, reading its
 * direction through valueOfOrNull followed by require().
 */
data class DirectionsResponse(
    @SerializedName("directions") val directions: List<DirectionResponse> = emptyList(),
)

/** The stop points of several lines at one spot, shown as one point on the map. */
data class ClusteredLineStopPointResponse(
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("distance") val distance: Int? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
    @SerializedName("lineStopPoints") val lineStopPoints: List<LineStopPointResponse> = emptyList(),
)

/**
 * One line and one of its stop points inside a ClusteredLineStopPointResponse. Both sides are
 * nullable, so a consumer has to handle an entry that lacks either one.
 */
data class LineStopPointResponse(
    @SerializedName("line") val line: LineResponse? = null,
    @SerializedName("stopPoint") val stopPoint: StopPointResponse? = null,
)
