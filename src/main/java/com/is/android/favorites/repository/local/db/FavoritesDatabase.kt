/*
 * Declares the on-device Room store for favourite places, lines and schedules at schema version 1,
 * with no exported schema file, and registers the enum and JSON converters for every DAO. The
 * concrete subclass creates the tables, checks them on open and hands out the three DAOs.
 */
package com.`is`.android.favorites.repository.local.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.`is`.android.favorites.repository.local.db.converter.EnumTypeConverter
import com.`is`.android.favorites.repository.local.db.converter.ISPlaceTypeConverter
import com.`is`.android.favorites.repository.local.db.dao.FavoriteLineDao
import com.`is`.android.favorites.repository.local.db.dao.FavoritePlaceDao
import com.`is`.android.favorites.repository.local.db.dao.FavoriteScheduleDao
import com.`is`.android.favorites.repository.local.db.entity.FavoriteLine
import com.`is`.android.favorites.repository.local.db.entity.FavoritePlace
import com.`is`.android.favorites.repository.local.db.entity.FavoriteSchedule

/**
 * The favourites of the user kept on the device: places, lines and schedules.
 */
@Database(entities = [FavoritePlace::class, FavoriteLine::class, FavoriteSchedule::class], version = 1, exportSchema = false)
@TypeConverters(EnumTypeConverter::class, ISPlaceTypeConverter::class)
abstract class FavoritesDatabase : RoomDatabase() {
    /**
     * Each DAO getter returns one instance, built on the first call and reused for the life of
     * this database object.
     */
    abstract fun favoritePlaceDao(): FavoritePlaceDao
    abstract fun favoriteLineDao(): FavoriteLineDao
    abstract fun favoriteScheduleDao(): FavoriteScheduleDao
}
