package com.calberio.model.core.data.transport

/**
 * A document of a line (map or timetable), by its display name and url.
 */
data class LineFile(
    val name: String,
    val url: String
)
