/*
 * Room database of schema version 1 with a single table, user, reached through UserDao;
 * exportSchema is off, so no schema file is written.
 */
package com.calberio.repository.authentication.data

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import kotlinx.coroutines.flow.Flow

/**
 * The account data kept on the device (is_authentication_database): the signed-in user.
 */
@Database(entities = [UserEntity::class], version = 1, exportSchema = false)
abstract class AuthenticationDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao
}

/**
 * The signed-in user's profile; one row at most. [transitPasses] holds the pass ids joined by ','.
 */
@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val email: String,
    val id: String?,
    val firstname: String?,
    val lastname: String?,
    val imageUrl: String?,
    val birthdate: String?,
    val phone: String?,
    val address: String?,
    val postalCode: String?,
    val city: String?,
    val transitPasses: String?,
)

@Dao
abstract class UserDao {
    /**
     * Emits null while the table is empty and emits again after every change to user. Without
     * ORDER BY, LIMIT 1 picks an unspecified row if several exist.
     */
    @Query("SELECT * FROM user LIMIT 1")
    abstract fun observeUser(): Flow<UserEntity?>

    /**
     * REPLACE overwrites only a row with the same email; a different email adds a second row,
     * which is why UserLocalDataSource.save clears the table first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(user: UserEntity)

    @Query("DELETE FROM user")
    abstract fun clear()
}
