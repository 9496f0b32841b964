/*
 * Keeps one JSON file and judges its age by a timestamp held in shared preferences.
 * readProxyAllFromFile does not check that age, so isValid must be called first.
 * saveProxyAllToFile does not update the timestamp.
 */
package com.calberio.repository.proximity.data

import android.content.SharedPreferences
import com.calberio.log.Timber
import com.calberio.webservice.proximity.data.ProximityPointResponses
import com.google.gson.Gson
import java.io.File
import java.util.Date

/**
 * File cache of the "all map points" answer. It is valid while the file exists and the last
 * successful fetch (the "proxy_server_timestamp" preference that ProximityRepository writes) is
 * younger than [validityMillis].
 */
class ProximityCache(
    filesDir: File,
    private val gson: Gson,
    private val sharedPreferences: SharedPreferences,
    private val validityMillis: Long = DEFAULT_VALIDITY_MILLIS,
) {
    private val file = File(filesDir, "proximity_all.json")

    fun isValid(): Boolean {
        val timestamp = sharedPreferences.getLong(KEY_TIMESTAMP, 0L)
        // With the default day, a missing timestamp (0) makes the age huge, so the cache is
        // invalid even when the file exists. A fetch 23 hours ago, with the file present, is still
        // valid.
        return file.isFile && Date().time - timestamp < validityMillis
    }

    /**
     * An unreadable file counts as no cache: it is logged and null is returned.
     */
    fun readProxyAllFromFile(): ProximityPointResponses? =
        runCatching { file.reader().use { gson.fromJson(it, ProximityPointResponses::class.java) } }
            .onFailure { Timber.w(it) }
            .getOrNull()

    fun saveProxyAllToFile(input: ProximityPointResponses) {
        // Replaces the whole file; a failed write throws to the caller.
        file.writeText(gson.toJson(input))
    }

    fun clear() {
        // Only the file is removed and the timestamp stays, but isValid is already false without
        // the file.
        file.delete()
    }

    companion object {
        const val KEY_TIMESTAMP = "proxy_server_timestamp"
        /**
         * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
         */
        const val DEFAULT_VALIDITY_MILLIS = 24L * 60 * 60 * 1000
    }
}
