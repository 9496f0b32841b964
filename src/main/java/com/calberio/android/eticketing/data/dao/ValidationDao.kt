/*
 * Room DAO over the eticket_validations table: inserts overwrite rows on key conflict, and every
 * read orders rows by validationTimestamp, newest first.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.ValidationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ValidationDao {

    /**
     * An entity with id 0 is stored as a null key, so SQLite assigns a new one instead of
     * replacing an existing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(validation: ValidationEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(validations: List<ValidationEntity>)

    @Query("DELETE FROM eticket_validations")
    suspend fun deleteAll()

    /**
     * Returns null when the contract has no validations.
     */
    @Query("SELECT * FROM eticket_validations WHERE contract_id = :contractId ORDER BY validationTimestamp DESC LIMIT 1")
    suspend fun latestOf(contractId: String): ValidationEntity?

    @Query("SELECT * FROM eticket_validations WHERE contract_id = :contractId AND supportId = :validatorId AND (:withTransfers OR isATransfer = 0) ORDER BY validationTimestamp DESC LIMIT 1")
    suspend fun latestOf(contractId: String, validatorId: String, withTransfers: Boolean): ValidationEntity?

    @Query("SELECT * FROM eticket_validations WHERE contract_id = :contractId ORDER BY validationTimestamp DESC")
    suspend fun allOf(contractId: String): List<ValidationEntity>

    /**
     * IS instead of = lets a null profileId match rows whose profile_id is null; the flow
     * re-queries whenever eticket_validations changes.
     */
    @Query("SELECT * FROM eticket_validations WHERE user_id = :userId AND profile_id IS :profileId ORDER BY validationTimestamp DESC")
    fun allAsFlow(userId: Int, profileId: Long?): Flow<List<ValidationEntity>>
}
