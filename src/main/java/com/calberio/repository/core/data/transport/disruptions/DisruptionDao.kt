/*
 * Declares the single write to the seen disruptions table, storing a whole list in one suspend
 * call.
 */
package com.calberio.repository.core.data.transport.disruptions

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface DisruptionDao {
    /** Marks disruptions as seen; a disruption seen again takes its new expiry. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(disruptions: List<SeenDisruptionEntity>)
}
