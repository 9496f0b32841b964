/*
 * Declares the queries on the schedules table: insert replaces any row with the same favoriteId
 * and returns a row id, fetchAll returns the rows in ascending order, and deleteAll reports how
 * many rows it removed.
 */
package com.`is`.android.favorites.repository.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule

/**
 * The favourite schedules (table "schedules").
 */
@Dao
interface FavoriteScheduleDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FavoriteSchedule): Long

    @Query("SELECT * FROM schedules ORDER BY `order`")
    fun fetchAll(): List<FavoriteSchedule>

    @Query("DELETE FROM schedules WHERE favoriteId = ?")
    fun deleteById(id: String)

    @Query("DELETE FROM schedules")
    fun deleteAll(): Int
}
