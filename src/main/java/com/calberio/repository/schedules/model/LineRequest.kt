/*
 * Holds a line id and an optional directions flag, which may be null.
 */
package com.calberio.repository.schedules.model

data class LineRequest(
    val lineId: String,
    val withDirections: Boolean?,
)
