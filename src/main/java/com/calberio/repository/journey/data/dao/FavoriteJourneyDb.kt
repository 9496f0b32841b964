package com.calberio.repository.journey.data.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A favorite journey row: the journey and both places as JSON, dates as ISO 8601 text, and the
 * position of the journey in the user's list.
 */
@Entity(tableName = "FavoriteJourney")
data class FavoriteJourneyDb(
    @PrimaryKey val uuid: String,
    val journey: String?,
    val fromPoi: String?,
    val toPoi: String?,
    val departureDate: String?,
    val arrivalDate: String?,
    val journeyType: Int?,
    @ColumnInfo(name = "order") val order: Int
)
