package com.calberio.repository.journey.data.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A recently opened journey: the journey and both places as JSON, dates as ISO 8601 text, and when
 * it was saved (epoch milliseconds), which orders the list newest first.
 */
@Entity(tableName = "RecentJourney")
data class RecentJourneyDb(
    @PrimaryKey val uuid: String,
    val journey: String?,
    val fromPoi: String?,
    val toPoi: String?,
    val departureDate: String?,
    val arrivalDate: String?,
    val journeyType: Int?,
    val savedAt: Long
)
