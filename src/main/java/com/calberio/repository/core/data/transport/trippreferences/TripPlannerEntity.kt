package com.calberio.repository.core.data.transport.trippreferences

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The trip planner settings as one row of table trip_planner (always [databaseId] 0): profiles by
 * name, excluded modes as their names joined by commas.
 */
@Entity(tableName = "trip_planner")
data class TripPlannerEntity(
    @PrimaryKey @ColumnInfo(name = "database_id") val databaseId: Int = 0,
    @ColumnInfo(name = "bike_profile") val bikeProfile: String,
    @ColumnInfo(name = "walk_profile") val walkProfile: String,
    @ColumnInfo(name = "walk_more") val walkMore: Boolean,
    @ColumnInfo(name = "excluded_modes") val excludedModes: String,
    @ColumnInfo(name = "show_accessibility") val showAccessibility: Boolean,
    @ColumnInfo(name = "wheelchair_accessible") val wheelchairAccessible: Boolean,
)
