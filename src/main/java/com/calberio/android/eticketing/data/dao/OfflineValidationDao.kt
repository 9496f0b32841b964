/*
 * Queues each user's offline validations, returns those still PENDING oldest first, and marks a
 * batch of them SYNCED.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity

@Dao
interface OfflineValidationDao {

    /**
     * An id of 0 is inserted as NULL, so SQLite assigns a new id. Any other conflict aborts the
     * insert.
     */
    @Insert
    suspend fun insert(validation: OfflineValidationEntity)

    @Query("SELECT * FROM offline_validations WHERE user_id = :userId AND sync_state = 'PENDING' ORDER BY validation_timestamp")
    suspend fun pending(userId: Int): List<OfflineValidationEntity>

    @Query("UPDATE offline_validations SET sync_state = 'SYNCED' WHERE id IN (:ids)")
    suspend fun markSynced(ids: List<Long>)
}
