/*
 * Converts a stop point response into a domain stop, requiring the id and coordinates and filling
 * the optional fields with defaults or null.
 */
package com.calberio.webservice.core.data

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.actions.data.toPlaceTypeAction

/**
 * Maps this response to a [Place.StopPoint]; codes and lines that fail to parse are logged and skipped
 */
fun StopPointResponse.toStopPoint(): Place.StopPoint = this.let {
    // The !! on id, lat and lon throw when the response lacks them. typeActions use the stop's own
    // actions if that list is non-empty, else its stop area's actions, else an empty list. The
    // attached Poi prefers gisTypeId over the stop id. Only the first listed mode is kept, and a
    // stop area is built only when its id, lat and lon are all present.
    Place.StopPoint(
        id = it.id!!,
        latLng = LatLng(
            latitude = it.lat!!,
            longitude = it.lon!!
        ),
        distance = it.distance,
        name = it.name ?: "",
        typeActions = (it.actions?.takeIf(List<*>::isNotEmpty) ?: it.stopArea?.actions.orEmpty()).toPlaceTypeAction(
            stopId = it.id,
            operatorId = it.operatorId,
            poi = Poi(
                id = gisTypeId ?: it.id,
                name = it.name ?: "",
                latLng = LatLng(
                    latitude = it.lat,
                    longitude = it.lon
                ),
                type = it.type ?: "ADDRESS"
            )
        ),
        description = it.description,
        brandId = it.operatorId,
        modes = it.modes.firstOrNull()?.let { mode -> Modes.fromEnumNullable(mode) },
        city = city,
        stopAreaId = it.stopArea?.id,
        extId = it.extid,
        stopArea = it.stopArea?.takeIf { area -> area.id != null && area.lat != null && area.lon != null }?.let { area ->
            Place.StopArea(area.id!!, area.name.orEmpty(), LatLng(area.lat!!, area.lon!!), area.distance, area.operatorId, city = area.city)
        },
    )
}
