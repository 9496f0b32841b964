/*
 * Declares the queries on the lines table: insert replaces any row with the same favoriteId and
 * returns a row id, fetchAll returns the rows in ascending order, and deleteAll returns how many
 * rows it removed.
 */
package com.`is`.android.favorites.repository.local.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine

/**
 * The favourite lines (table "lines").
 */
@Dao
interface FavoriteLineDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FavoriteLine): Long

    @Query("SELECT * FROM lines ORDER BY `order`")
    fun fetchAll(): List<FavoriteLine>

    @Query("DELETE FROM lines WHERE favoriteId = ?")
    fun deleteById(id: String)

    @Query("DELETE FROM lines")
    fun deleteAll(): Int
}
