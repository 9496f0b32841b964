package com.calberio.repository.searchplace.data.model

/**
 * A line that serves a place of the search history, as JSON.
 */
data class LineEntity(
    val id: String,
    val line: String
)
