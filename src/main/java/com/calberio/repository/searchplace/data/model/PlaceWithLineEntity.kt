/*
 * Links one place, by its id, to a single line by that line's id.
 */
package com.calberio.repository.searchplace.data.model

data class PlaceWithLineEntity(
    val id: String,
    val lineId: String
)
