/*
 * Looks up, replaces and clears stored e-ticket users keyed by user_id.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.EticketUserEntity

@Dao
interface UserDao {

    /**
     * Returns null when no row has that user_id.
     */
    @Query("SELECT * FROM eticket_users WHERE user_id = :userId")
    suspend fun getUser(userId: Int): EticketUserEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(user: EticketUserEntity)

    /**
     * Returns the number of rows removed, for example 1 after a single user was stored.
     */
    @Query("DELETE FROM eticket_users")
    suspend fun deleteAll(): Int
}
