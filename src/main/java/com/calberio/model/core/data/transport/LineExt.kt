/*
 * Adds lookups on a Line and turns stop points into Poi places for an origin or destination
 * search. Both lookups take the first match, so with duplicate directions or codes the earlier one
 * wins.
 */
package com.calberio.model.core.data.transport

import com.calberio.model.core.data.place.Place
import com.calberio.model.core.data.place.Poi
import com.calberio.model.search.data.SearchPlace

/**
 * The direction of this line with the given type; null when the line has none.
 */
fun Line.getDirection(type: Direction.DirectionType): Direction? = directions.firstOrNull { it.direction == type }

/**
 * The TOD provider of this line (its [Line.TOD_OPERATOR_CODE_TYPE] code), else its operator.
 */
fun Line.getTodOperatorId(): String = codes.firstOrNull { it.type == Line.TOD_OPERATOR_CODE_TYPE }?.value ?: operatorId

/**
 * The stop points as places to pick as an origin or destination.
 */
fun List<Place.StopPoint>.toPoiList(): List<Poi> = map {
    // Every stop point becomes a STOPAREA poi; listOfNotNull wraps it.modes in a list, which is
    // empty when modes is null.
    Poi(
        name = it.name,
        city = it.city,
        brandId = it.brandId,
        type = SearchPlace.PlaceType.STOPAREA.name,
        latLng = it.latLng,
        id = it.id,
        modes = listOfNotNull(it.modes),
    )
}
