/*
 * Declares the Gson-mapped GroupedPointResponse and converts it into Place.GroupedPoint. Only id,
 * lat, lon and name are enforced, through `!!` outside any try block, so a missing one fails the
 * whole conversion. Each mode and line is converted on its own. An entry that throws is logged
 * through Timber.parser and dropped, so one bad entry does not discard the point. A line's
 * direction comes from stopPointLinesAssociations rather than from the line itself.
 */
package com.calberio.webservice.core.data.place

import com.google.gson.annotations.SerializedName
import com.calberio.log.Timber
import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.action.TaggingInfo
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.calberio.webservice.core.data.LineResponse
import com.calberio.webservice.core.data.toLine

/**
 * Every field is nullable or has a default, so required fields are checked only in toGroupedPoint.
 */
data class GroupedPointResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("gisTypeId")
    val gisTypeId: String? = null,
    @SerializedName("lat")
    val lat: Double? = null,
    @SerializedName("lon")
    val lon: Double? = null,
    @SerializedName("distance")
    val distance: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("operatorId")
    val operatorId: String? = null,
    @SerializedName("capacity")
    val capacity: Int? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("actions")
    val actions: List<ActionResponse> = emptyList(),
    @SerializedName("modes")
    val modes: List<String>? = null,
    @SerializedName("lines")
    val lines: List<LineResponse>? = null,
    @SerializedName("stopPointLinesAssociations")
    val stopPointLinesAssociations: Map<String,List<String>>? = null,
)

/**
 * placeId is passed as null here, unlike the free-floating mapping. The Poi id prefers gisTypeId
 * over id.
 */
fun GroupedPointResponse.toGroupedPoint() = Place.GroupedPoint(
    id = id!!,
    gisTypeId = gisTypeId,
    latLng = LatLng(latitude = lat!!, longitude = lon!!),
    distance = distance,
    name = name!!,
    typeActions = actions.toPlaceTypeAction(
        id,
        placeId = null,
        taggingInfo = TaggingInfo(isFreeFloating = false),
        poi = Poi(name = name, latLng = LatLng(latitude = lat, longitude = lon), id = gisTypeId ?: id),
        operatorId = operatorId
    ),
    description = description,
    brandId = operatorId,
    modes = modes.orEmpty().mapNotNull {
        // The `!!` turns a null result into an exception, so the catch block handles it like any
        // other failure.
        try {
            // Unknown modes are logged as parse failures and skipped
            Modes.fromEnumNullable(it)!!
        } catch (e: Exception) {
            // The field label is the simple name of String, because each mode is a raw string.
            Timber.parser(e = Exception(e), source = it, field = String::class.simpleName ?: "Unknown")
            // Returning null makes mapNotNull leave this mode out of the list.
            null
        }
    },
    lines = lines.orEmpty().mapNotNull { lineResponse ->
        try {
            // Takes the first key whose id list contains this line's id. Example: {"outbound":
            // ["L1","L2"], "inbound": ["L3"]} gives L2 the direction "outbound". A line listed
            // under no key, or a null map, gives null.
            val direction = stopPointLinesAssociations?.filter {
                it.value.contains(lineResponse.id)
            }?.keys?.firstOrNull()
            lineResponse.toLine(direction)
        } catch (e: Exception) {
            // Failures are logged with the whole LineResponse as the source, then the line is
            // dropped.
            Timber.parser(e = Exception(e), source = lineResponse, field = LineResponse::class.simpleName ?: "Unknown")
            null
        }
    }
)
