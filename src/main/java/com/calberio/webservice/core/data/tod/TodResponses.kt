/*
 * Gson models for transport-on-demand zones, pick-up and drop-off points and bookable timesheets,
 * with mappers to the domain types. toTodZone builds a zone and hands each meeting or drop-off
 * point to toPoi. toTimesheetItem parses the ISO 8601 strings of a day and its slots. Inside the
 * lists, each element is wrapped in catching and kept with mapNotNull, so one bad element costs
 * only itself. The top-level required fields sit outside any catching block.
 */
package com.calberio.webservice.core.data.tod

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.tod.TodBookableTimesheetItem
import com.calberio.model.core.data.tod.TodZone
import com.calberio.webservice.actions.data.ActionResponse
import com.calberio.webservice.actions.data.toPlaceTypeAction
import com.calberio.webservice.core.data.catching
import com.calberio.webservice.core.data.require
import com.`is`.android.sharedextensions.toDateFromIso8601
import com.google.gson.annotations.SerializedName

/** The zone served by a transport-on-demand line, with its meeting and drop-off points. */
data class TodZoneResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("operatorId") val operatorId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("zoneColor") val zoneColor: String? = null,
    @SerializedName("fillColor") val fillColor: String? = null,
    @SerializedName("durationBeforeBooking") val durationBeforeBooking: Int? = null,
    @SerializedName("actions") val actions: List<ActionResponse> = emptyList(),
    @SerializedName("coordinates") val coordinates: List<List<TodCoordinateResponse>> = emptyList(),
    @SerializedName("meetingPoints") val meetingPoints: List<TodPointResponse> = emptyList(),
    @SerializedName("dropoffPoints") val dropoffPoints: List<TodPointResponse> = emptyList(),
)

/**
 * One vertex of a zone ring. Both lat and lon are required, or toTodZone leaves the vertex out of
 * its ring.
 */
data class TodCoordinateResponse(
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
)

/** A point where a transport-on-demand vehicle picks up or drops off. */
data class TodPointResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("lat") val lat: Double? = null,
    @SerializedName("lon") val lon: Double? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
)

/** The bookable times of one departure day. Dates are ISO 8601. */
data class TodBookableTimesheetResponse(
    @SerializedName("departureAt") val departureAt: String? = null,
    @SerializedName("times") val times: List<TimeResponse> = emptyList(),
) {
    // One bookable slot. The two dates are raw strings that toTimesheetItem parses, and
    // vehicleJourney is required there.
    data class TimeResponse(
        @SerializedName("vehicleJourney") val vehicleJourney: Int? = null,
        @SerializedName("pickupDateTime") val pickupDateTime: String? = null,
        @SerializedName("dropOffDateTime") val dropOffDateTime: String? = null,
    )
}

/** Points and rings missing a coordinate are logged and left out. */
fun TodZoneResponse.toTodZone(): TodZone {
    // The id is read once so that the same value becomes both the zone id and the placeId of its
    // actions.
    val id = id.require()
    // zoneColor is required and is read before building because fillColor falls back to it. A zone
    // with zoneColor "#FF0000" and no fillColor gets "#FF0000" as its fill.
    val zoneColor = zoneColor.require()
    // The rings are mapped one to one, so the ring count always matches the response. Only the
    // vertices for which catching yields null drop out, which can leave a ring empty.
    return TodZone(
        id = id,
        operatorId = operatorId,
        name = name.require(),
        description = description,
        zoneColor = zoneColor,
        fillColor = fillColor ?: zoneColor,
        durationBeforeBooking = durationBeforeBooking,
        typeActions = actions.toPlaceTypeAction(placeId = id, operatorId = operatorId),
        coordinates = coordinates.map { ring ->
            ring.mapNotNull { point -> point.catching { LatLng(point.lat.require(), point.lon.require()) } }
        },
        meetingPoints = meetingPoints.mapNotNull { point -> point.catching { point.toPoi() } },
        dropoffPoints = dropoffPoints.mapNotNull { point -> point.catching { point.toPoi() } },
    )
}

/**
 * The id, name and both coordinates are required, while address and city pass through as they are.
 * It is used for both the meeting and the drop-off lists.
 */
fun TodPointResponse.toPoi(): Poi = Poi(
    id = id.require(),
    name = name.require(),
    latLng = LatLng(lat.require(), lon.require()),
    address = address,
    city = city,
)

/** Times missing a date are logged and left out. */
fun TodBookableTimesheetResponse.toTimesheetItem(): TodBookableTimesheetItem = TodBookableTimesheetItem(
    departureAt = departureAt?.toDateFromIso8601().require(),
    times = times.mapNotNull { time ->
        time.catching {
            // Each slot has its own catching block, but departureAt is outside any. A null
            // departureAt string skips parsing and reaches require as null.
            TodBookableTimesheetItem.TimeItem(
                vehicleJourney = time.vehicleJourney.require(),
                pickupDateTime = time.pickupDateTime?.toDateFromIso8601().require(),
                dropOffDateTime = time.dropOffDateTime?.toDateFromIso8601().require(),
            )
        }
    },
)
