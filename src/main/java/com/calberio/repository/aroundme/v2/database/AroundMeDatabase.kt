/*
 * Declares the Room database of the user's around me choices: four tables reached through one DAO,
 * opened by create.
 */
package com.calberio.repository.aroundme.v2.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Local store of the around me map options chosen by the user.
 */
@Database(
    entities = [DbMapFilters::class, DbMapLayers::class, DbMapStyles::class, DbOperatorLayers::class],
    version = 1,
    exportSchema = false,
)
abstract class AroundMeDatabase : RoomDatabase() {

    abstract fun enabledProximityDao(): EnabledProximityDao

    companion object {
        const val NAME = "around_me_v2.db"

        /**
         * Because of fallbackToDestructiveMigration, a schema version change with no Migration
         * drops and recreates the tables, and the stored choices are lost.
         */
        fun create(context: Context): AroundMeDatabase =
            Room.databaseBuilder(context, AroundMeDatabase::class.java, NAME)
                .fallbackToDestructiveMigration()
                .build()
    }
}
