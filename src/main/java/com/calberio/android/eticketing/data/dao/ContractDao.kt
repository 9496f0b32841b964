/*
 * Room stores the user's contracts, which are read per user and profile and written in bulk.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calberio.android.eticketing.data.entity.ContractEntity

@Dao
interface ContractDao {

    /**
     * IS matches NULL as well, so a null profileId returns the contracts that have no profile,
     * where = would match none.
     */
    @Query("SELECT * FROM eticket_contracts WHERE user_id = :userId AND profile_id IS :profileId ORDER BY orderForDisplay")
    suspend fun findAll(userId: Int, profileId: Long?): List<ContractEntity>

    /**
     * Returns null when no row matches all three keys.
     */
    @Query("SELECT * FROM eticket_contracts WHERE user_id = :userId AND profile_id IS :profileId AND contract_id = :contractId")
    suspend fun find(userId: Int, profileId: Long?, contractId: String): ContractEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(contracts: List<ContractEntity>)

    /**
     * Rows are matched on contract_id, and a contract with no stored row is left out rather than
     * inserted.
     */
    @Update
    suspend fun updateAll(contracts: List<ContractEntity>)

    /**
     * Matches on contract_id alone, so the change applies whatever the row's user or profile.
     */
    @Query("UPDATE eticket_contracts SET remainingTickets = :remainingTickets WHERE contract_id = :contractId")
    suspend fun updateRemainingTickets(remainingTickets: Int, contractId: String)

    /**
     * Clears the contracts of every user and profile.
     */
    @Query("DELETE FROM eticket_contracts")
    suspend fun deleteAll()

    /**
     * Status is stored as the StatusType name, so deleteAllBut("ACTIVE") keeps only the ACTIVE
     * contracts.
     */
    @Query("DELETE FROM eticket_contracts WHERE status != :status")
    suspend fun deleteAllBut(status: String)
}
