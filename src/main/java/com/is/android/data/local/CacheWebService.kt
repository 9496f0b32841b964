/*
 * The table's primary key keeps at most one row per network and query pair, so addQuery overwrites
 * an earlier answer. Each operation has one form that takes a database and one that fetches the
 * writable database through Contents. onCreate and onUpgrade are called by the app's
 * SQLiteOpenHelper.
 */
package com.`is`.android.data.local

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.calberio.log.Timber
import com.`is`.android.Contents

/**
 * Cache of web service answers (JSON), by network and request key, in the table
 * [TABLE_CACHE] of [InstantDatabaseHelper]. A key holds only its last answer.
 */
object CacheWebService {

    const val TABLE_CACHE = "cache_ws"
    private const val COL_NETWORK = "network"
    private const val COL_QUERY = "query"
    private const val COL_RESPONSE = "response"
    private const val COL_DATE = "date"

    private const val TABLE_CREATE = "CREATE TABLE IF NOT EXISTS $TABLE_CACHE (" +
        "$COL_NETWORK INTEGER NOT NULL, $COL_QUERY TEXT NOT NULL, $COL_RESPONSE TEXT, $COL_DATE INTEGER NOT NULL, " +
        "PRIMARY KEY($COL_NETWORK, $COL_QUERY))"

    fun onCreate(db: SQLiteDatabase) {
        db.execSQL(TABLE_CREATE)
    }

    fun onUpgrade(db: SQLiteDatabase) {
        // This only creates the table when it is missing, so an existing cache and its rows are
        // kept across upgrades.
        db.execSQL(TABLE_CREATE)
    }

    /**
     * Fetched anew on every access rather than held; the forms without a database go through it.
     */
    private val database: SQLiteDatabase
        get() = Contents.get().database.writableDatabase

    fun addQuery(networkId: Int, query: String, response: String?) {
        addQuery(database, networkId, query, response)
    }

    fun getQuery(networkId: Int, query: String): String? = getQuery(database, networkId, query)

    fun removeQuery(networkId: Int, query: String?) {
        query ?: return
        removeQuery(database, networkId, query)
    }

    fun addQuery(db: SQLiteDatabase, networkId: Int, query: String, response: String?) {
        val values = ContentValues().apply {
            put(COL_NETWORK, networkId)
            put(COL_QUERY, query)
            put(COL_RESPONSE, response)
            // The time of writing, in milliseconds since the epoch.
            put(COL_DATE, System.currentTimeMillis())
        }
        try {
            // Replaces any row with the same network and query; a failed write is only logged and
            // never reaches the caller.
            db.insertWithOnConflict(TABLE_CACHE, null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    /**
     * Returns null both when no row matches and when the stored response was null.
     */
    fun getQuery(db: SQLiteDatabase, networkId: Int, query: String): String? =
        db.query(
            TABLE_CACHE, arrayOf(COL_RESPONSE), "$COL_NETWORK = ? AND $COL_QUERY = ?",
            arrayOf(networkId.toString(), query), null, null, null
        ).use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }

    fun removeQuery(db: SQLiteDatabase, networkId: Int, query: String) {
        db.delete(TABLE_CACHE, "$COL_NETWORK = ? AND $COL_QUERY = ?", arrayOf(networkId.toString(), query))
    }
}
