package com.`is`.android.domain.favorites.schedules.datasource

/**
 * The line of a favourite schedule as it was saved: enough to draw its icon when the line is not
 * among the known lines.
 */
data class FavoriteNextDeparture(
    val lineId: String? = null,
    val lineName: String? = null,
    val lineMode: String? = null,
    val lineColor: String? = null,
    val scheduleSearchMode: String? = null,
)
