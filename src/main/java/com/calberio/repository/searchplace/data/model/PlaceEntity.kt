package com.calberio.repository.searchplace.data.model

/**
 * A place of the search history: its id, the place itself as JSON (lines are kept apart in
 * [LineEntity]) and when it was last picked, which orders the history.
 */
data class PlaceEntity(
    val id: String,
    val place: String,
    val updatedAt: Long
)
