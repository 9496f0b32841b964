/*
 * Room access to the saved trip planner settings: get observes the row with database_id 0, and
 * save writes an entity, replacing any row that has the same key.
 */
package com.calberio.repository.core.data.transport.trippreferences

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface TripPlannerDao {
    /** The saved settings, again on each change; null while none were saved. */
    @Query("SELECT * FROM trip_planner WHERE database_id = 0")
    fun get(): Flow<TripPlannerEntity?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(entity: TripPlannerEntity)
}
