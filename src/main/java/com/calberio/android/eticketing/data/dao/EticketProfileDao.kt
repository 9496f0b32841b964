/*
 * Reads, replaces and wipes the stored e-ticket profile, either once or as a flow that emits again
 * whenever the table changes.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EticketProfileDao {

    /**
     * Emits null while the table is empty. With no ORDER BY, which row is returned is not fixed if
     * several exist.
     */
    @Query("SELECT * FROM eticket_profile LIMIT 1")
    fun currentAsFlow(): Flow<EticketProfileEntity?>

    @Query("SELECT * FROM eticket_profile LIMIT 1")
    suspend fun current(): EticketProfileEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(profile: EticketProfileEntity)

    @Query("DELETE FROM eticket_profile")
    suspend fun deleteAll()
}
