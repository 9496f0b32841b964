/*
 * Declares Room database version 1 with the FavoriteJourney and RecentJourney tables and one DAO
 * for each.
 */
package com.calberio.repository.journey.data.dao

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The user's kept journeys: favorites and recently opened ones. Room builds JourneyDatabase_Impl.
 */
@Database(entities = [FavoriteJourneyDb::class, RecentJourneyDb::class], version = 1, exportSchema = false)
abstract class JourneyDatabase : RoomDatabase() {
    abstract fun favoriteJourneyDao(): FavoriteJourneyDao
    abstract fun recentJourneyDao(): RecentJourneyDao

    companion object {
        /**
         * SQLite file name the database is opened under.
         */
        const val DATABASE_NAME = "journeys.db"
    }
}
