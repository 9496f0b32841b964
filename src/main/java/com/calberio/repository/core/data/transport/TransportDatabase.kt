/*
 * Declares the Room database with one DAO accessor per table group. create builds the database in
 * the single file named by NAME.
 */
package com.calberio.repository.core.data.transport

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import com.calberio.repository.core.data.transport.banners.IgnoredBannerDao
import com.calberio.repository.core.data.transport.disruptions.DisruptionDao
import com.calberio.repository.core.data.transport.home.HomeSettingsDao
import com.calberio.repository.core.data.transport.networkplans.LastFetchTimestampDao
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanDao
import com.calberio.repository.core.data.transport.trippreferences.TripPlannerDao

/**
 * The app's local transport data (schema version 12, see TransportDatabase_Impl): dismissed
 * banners, trip planner settings, network maps, seen disruptions and home widgets.
 */
abstract class TransportDatabase : RoomDatabase() {
    abstract fun ignoredBannersDao(): IgnoredBannerDao
    abstract fun tripPlannerDao(): TripPlannerDao
    abstract fun networkPlanDao(): NetworkPlanDao
    abstract fun lastFetchTimestampDao(): LastFetchTimestampDao
    abstract fun disruptionDao(): DisruptionDao
    abstract fun homeSettingsDao(): HomeSettingsDao

    companion object {
        const val NAME = "transport.db"

        /**
         * Each call builds a new instance, so callers keep one. fallbackToDestructiveMigration
         * makes Room drop and recreate all tables when the schema version changes without a
         * migration. Every stored dismissal, setting and map is then lost on such an upgrade,
         * instead of the app failing to open the database.
         */
        fun create(context: Context): TransportDatabase =
            Room.databaseBuilder(context, TransportDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
