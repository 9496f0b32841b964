/*
 * Groups a PlaceEntity with the list of LineEntity values that belong to it, as one result.
 */
package com.calberio.repository.searchplace.data.model

data class PlaceWithLines(
    val place: PlaceEntity,
    val lines: List<LineEntity>
)
