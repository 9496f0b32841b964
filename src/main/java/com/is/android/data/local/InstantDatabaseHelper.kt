/*
 * Opens the app's SQLite file and lets each table owner create or upgrade its own table, UserTable
 * first and then CacheWebService. Using the application context keeps the helper from holding on
 * to an activity.
 */
package com.`is`.android.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.`is`.android.domain.user.datasource.UserTable

/**
 * The legacy SQLite database of the app: the connected user (table of [UserTable]) and the cache
 * of web service answers ([CacheWebService]).
 */
class InstantDatabaseHelper(context: Context) :
    SQLiteOpenHelper(context.applicationContext, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        UserTable.onCreate(db)
        CacheWebService.onCreate(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // The old and new versions go to UserTable only; the cache ignores them.
        UserTable.onUpgrade(db, oldVersion, newVersion)
        CacheWebService.onUpgrade(db)
    }

    /**
     * Removes the connected user's row.
     */
    fun deleteUserDatabase() {
        UserTable.onDelete(writableDatabase)
    }

    companion object {
        const val DATABASE_NAME = "instant.db"
        const val DATABASE_VERSION = 40
    }
}
