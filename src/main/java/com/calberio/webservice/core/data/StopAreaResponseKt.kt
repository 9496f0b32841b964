/*
 * Turns stop area and line direction responses into Place.StopArea and Direction models. Both read
 * their mandatory fields through require(), and the direction mapping runs toStopPoint on each
 * stop point it holds.
 */
package com.calberio.webservice.core.data

import com.calberio.maps.model.LatLng
import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.core.data.transport.Direction
import com.calberio.model.core.data.transport.Modes
import com.calberio.webservice.actions.data.toPlaceTypeAction

/**
 * Maps this response to a [Place.StopArea] whose mode is the first known one of [modes]; id, lat
 * and lon are required.
 */
fun StopAreaResponse.toStopArea(modes: List<String> = this.modes): Place.StopArea {
    // The id is read once and used three times: as the stop area id, as the stopId of its actions,
    // and as the Poi id when gisTypeId is null.
    val id = id.require()
    // One LatLng is shared by the stop area, its Poi and its StopAreaAction, so all three always
    // carry the same position.
    val latLng = LatLng(lat.require(), lon.require())
    // mode is the first entry of modes for which fromEnumNullable returns non-null. An empty list,
    // or a list with no match, leaves it null.
    return Place.StopArea(
        id = id,
        name = name.orEmpty(),
        latLng = latLng,
        distance = distance,
        brandId = operatorId,
        typeActions = actions.toPlaceTypeAction(
            stopId = id,
            operatorId = operatorId,
            poi = Poi(id = gisTypeId ?: id, name = name.orEmpty(), latLng = latLng, city = city, postalCode = postalCode),
            stopArea = Place.StopArea.StopAreaAction(id, name, latLng),
        ),
        mode = modes.firstNotNullOfOrNull { Modes.fromEnumNullable(it) },
        city = city,
    )
}

/** Maps this response to a [Direction]; its stop points that fail to map are logged and dropped. */
fun DirectionResponse.toDirection(): Direction = Direction(
    display = display.orEmpty(),
    direction = Direction.DirectionType.valueOfOrNull(direction).require(),
    shapes = shapes,
    stopPoints = stopPoints.mapNotNull { stopPoint -> stopPoint.catching { stopPoint.toStopPoint() } },
)
