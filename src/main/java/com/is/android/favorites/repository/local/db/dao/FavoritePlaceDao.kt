/*
 * Declares every query on the places table, whose rows carry an order value that sets the display
 * order. Plain reads and writes are blocking calls, while fetchAllLive, fetchAllFlow,
 * fetchByIdLive and fetchByPoiId emit again whenever the table changes. Two transactional methods
 * combine the simpler queries: updateData replaces the whole table, and reorder swaps the order
 * values of two rows.
 */
package com.`is`.android.favorites.repository.local.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import kotlinx.coroutines.flow.Flow

/**
 * The favourite places (table "places"), kept in their display order.
 */
@Dao
abstract class FavoritePlaceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(entity: FavoritePlace): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(entities: List<@JvmSuppressWildcards FavoritePlace>)

    @Delete
    abstract fun delete(entity: FavoritePlace)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(entity: FavoritePlace)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateAll(entities: List<@JvmSuppressWildcards FavoritePlace>)

    /**
     * Replaces every favourite place by [entities].
     */
    @Transaction
    open fun updateData(entities: List<@JvmSuppressWildcards FavoritePlace>) {
        // The delete and the insert run inside one transaction, so observers never see an empty
        // table in between, and a failed insert leaves the old rows in place.
        deleteAll()
        insertAll(entities)
    }

    /**
     * Moves the favourite [id] by [direction] places in the order (-1 up, 1 down), swapping it with
     * the one there; nothing happens at either end of the list.
     */
    @Transaction
    open suspend fun reorder(id: String, direction: Int) {
        // An unknown id ends the call without any change.
        val place = fetchById(id) ?: return
        // Example: a place at order 3 with direction -1 targets order 2, so the place at 2 moves
        // to 3 and this one moves to 2. If no row holds the target order, as at either end of the
        // list, nothing changes.
        val target = place.order + direction
        val other = fetchByOrder(target) ?: return
        // The other row is moved first, to this row's old position; both updates commit together
        // within the transaction.
        updateOrder(other.favoriteId, place.order)
        updateOrder(id, target)
    }

    @Query("DELETE FROM places")
    abstract fun deleteAll(): Int

    @Query("DELETE FROM places WHERE favoriteId = ?")
    abstract fun deleteById(id: String)

    @Query("UPDATE places SET `order` = :position WHERE favoriteId = :id")
    abstract fun updateOrder(id: String, position: Int): Int

    /**
     * Shifts every row at or after the given position back by one. For example, once the row at
     * order 2 is deleted, the rows at 3 and 4 become 2 and 3, closing the gap. It must run after
     * the row is removed, otherwise the removed row would be shifted too.
     */
    @Query("UPDATE places SET `order` = `order` - 1 WHERE `order` >= ?")
    abstract fun reorderAfterDeletion(orderOfDeleted: Int)

    @Query("SELECT * FROM places ORDER BY `order`")
    abstract fun fetchAllLive(): LiveData<List<FavoritePlace>>

    @Query("SELECT * FROM places ORDER BY `order`")
    abstract fun fetchAllFlow(): Flow<List<FavoritePlace>>

    @Query("SELECT * FROM places WHERE favoriteId = ?")
    abstract fun fetchByIdLive(id: String): LiveData<FavoritePlace>

    @Query("SELECT * FROM places ORDER BY `order`")
    abstract fun fetchAll(): List<FavoritePlace>

    @Query("SELECT * FROM places WHERE favoriteId = ?")
    abstract fun fetchById(id: String): FavoritePlace?

    @Query("SELECT * FROM places WHERE `order` = ?")
    abstract fun fetchByOrder(order: Int): FavoritePlace?

    @Query("SELECT count(*) FROM places WHERE label = ? OR picto = ?")
    abstract fun countPlacesWithSameNameOrIcon(name: String, icon: String): Int

    @Query("SELECT count(*) FROM places WHERE favoriteId = ?")
    abstract fun exists(id: String): Int

    /**
     * Matches poiId anywhere inside the stored JSON text and returns how many rows contain it.
     */
    @Query("SELECT count(*) FROM places WHERE data LIKE '%' || ? || '%'")
    abstract fun hasSamePoi(poiId: String): Int

    @Query("SELECT count(*) FROM places")
    abstract suspend fun count(): Int

    /**
     * Counts the rows whose picto is exactly STAR.
     */
    @Query("SELECT count(*) FROM places WHERE picto = \"STAR\"")
    abstract suspend fun countStarFavorites(): Int

    @Query("SELECT * FROM places WHERE linkedPoiId = ?")
    abstract fun fetchByPoiId(poiId: String): Flow<FavoritePlace?>
}
