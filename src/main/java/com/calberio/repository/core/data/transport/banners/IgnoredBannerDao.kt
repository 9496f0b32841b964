/*
 * Reads every dismissed banner at once and records one at a time. REPLACE makes a repeated
 * dismissal of the same id overwrite its stored date.
 */
package com.calberio.repository.core.data.transport.banners

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/** Access to the banners the user dismissed (table ignored_banners) of the transport database. */
@Dao
interface IgnoredBannerDao {

    @Query("SELECT * FROM ignored_banners")
    suspend fun getAll(): List<IgnoredBanner>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(banner: IgnoredBanner)
}
